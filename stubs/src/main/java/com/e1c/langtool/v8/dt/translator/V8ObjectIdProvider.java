// Stand-in for the translation core: resolves the object behind a delegating feature of a host object
// through the registered resolvers.
package com.e1c.langtool.v8.dt.translator;

import com.e1c.langtool.Extensions;

import java.util.List;
import java.util.function.Supplier;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class V8ObjectIdProvider
{
    public static final String POINT_ID = "com.e1c.langtool.objectIdResolvers"; //$NON-NLS-1$

    private final Supplier<List<V8ObjectIdObjectResolver>> resolvers =
        Extensions.lazy(POINT_ID, V8ObjectIdObjectResolver.class);

    /** The first object of the target class (any when null) a resolver of the host's class finds, or null. */
    public Object resolveObject(EObject host, EStructuralFeature feature, EClass target)
    {
        for (V8ObjectIdObjectResolver resolver : resolvers.get())
        {
            if ((target == null || target == resolver.getTargetObject())
                && resolver.getSourceObjects().stream().anyMatch(c -> c.isInstance(host)))
            {
                Object result = resolver.resolveObject(host, new DelegatingObjectFeature(feature));
                if (result != null)
                    return result;
            }
        }
        return null;
    }
}
