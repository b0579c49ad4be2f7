// Stand-in for the translation core: wraps model objects as translation sources.
package com.e1c.langtool;

import org.eclipse.emf.ecore.EObject;

public final class TranslationUtils
{
    private TranslationUtils()
    {
    }

    /** The source of an EObject; null for null or any other value. */
    public static TranslationSource getTranslationSource(Object object)
    {
        return object instanceof EObject ? new TranslationSource((EObject)object) : null;
    }
}
