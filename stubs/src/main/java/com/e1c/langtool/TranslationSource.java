// Stand-in for the translation core: an object whose strings are to be collected.
package com.e1c.langtool;

import org.eclipse.emf.ecore.EObject;

public record TranslationSource(EObject getObject)
{
}
