// Stand-in for the translation core: a feature whose value stands for another object (e.g. a query text
// for its query schema).
package com.e1c.langtool.v8.dt.translator;

import org.eclipse.emf.ecore.EStructuralFeature;

public record DelegatingObjectFeature(EStructuralFeature getFeature)
{
}
