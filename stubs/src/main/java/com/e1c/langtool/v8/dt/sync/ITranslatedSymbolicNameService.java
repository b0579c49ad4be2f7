// Stand-in for the translation core: the translated symbolic name of a referenced object.
package com.e1c.langtool.v8.dt.sync;

import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

public interface ITranslatedSymbolicNameService
{
    /** The name of the value of the container's reference, or null. */
    String generateSymbolicName(EObject value, EObject container, EReference feature,
        IProjectTranslationProvider translationProvider);
}
