// Stand-in for the translation core: the key under which an object's strings are translated.
package com.e1c.langtool.emf.naming;

import com.e1c.langtool.collector.FeatureKey;

import org.eclipse.emf.ecore.EObject;

public interface ITranslationFeatureKeyProvider
{
    /** The object's key (a string's key appends the setting name); null when it has none. */
    FeatureKey getKey(EObject object);
}
