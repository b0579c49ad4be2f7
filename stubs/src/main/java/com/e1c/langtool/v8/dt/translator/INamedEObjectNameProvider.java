// Stand-in for the translation core: the name of an object and its translation.
package com.e1c.langtool.v8.dt.translator;

import com.e1c.langtool.common.Pair;

import org.eclipse.emf.ecore.EObject;

public interface INamedEObjectNameProvider
{
    /** (original name, translated name), or null when there is no translation. */
    Pair<String, String> getTranslatedName(EObject object, IProjectTranslationProvider translationProvider);
}
