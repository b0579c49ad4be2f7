// Stand-in for the host IDE: builds the query schema of a query text held by a model object.
package com._1c.g5.v8.dt.ql.dcs.resource;

import com._1c.g5.v8.dt.ql.model.QuerySchema;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.xtext.util.CancelIndicator;

public interface IDependentQuerySchemaProvider
{
    /** The schema of the host's query text, or null when it holds no query or building is cancelled. */
    QuerySchema getQuerySchema(EObject host, EStructuralFeature textFeature, CancelIndicator cancelIndicator);

    void unload(QuerySchema schema);
}
