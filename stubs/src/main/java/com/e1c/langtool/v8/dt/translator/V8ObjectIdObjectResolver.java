// Stand-in for the translation core: resolves the object behind a delegating feature of its source classes
// (extension point com.e1c.langtool.objectIdResolvers).
package com.e1c.langtool.v8.dt.translator;

import java.util.Collection;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public interface V8ObjectIdObjectResolver
{
    Collection<EClass> getSourceObjects();

    EClass getTargetObject();

    Object resolveObject(EObject hostContext, DelegatingObjectFeature feature);
}
