/*
 * Resolves the query text of a dynamic list's extended info to the query schema built from it. It
 * declares DynamicListExtInfo as the source EClass and QuerySchema as the target, and
 * resolveObject returns null unless the host has a platform file, is a DynamicListExtInfo and the
 * feature is its query text.
 */
package com.e1c.langtool.v8.dt.form.translator;

import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.form.model.DynamicListExtInfo;
import com._1c.g5.v8.dt.form.model.FormPackage;
import com._1c.g5.v8.dt.ql.dcs.resource.IDependentQuerySchemaProvider;
import com._1c.g5.v8.dt.ql.model.QlPackage;
import com.e1c.langtool.v8.dt.translator.DelegatingObjectFeature;
import com.e1c.langtool.v8.dt.translator.V8ObjectIdObjectResolver;
import com.google.common.collect.Lists;
import com.google.inject.Inject;

import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.util.CancelIndicator;

/**
 * Resolves the query schema of a dynamic list query text.
 */
public class V8ObjectIdQuerySchemaResolver
    implements V8ObjectIdObjectResolver
{
    @Inject
    private IResourceLookup resourceLookup;

    @Inject
    private IDependentQuerySchemaProvider dependentModelProvider;

    /**
     * {@inheritDoc}
     */
    @Override
    public Collection<EClass> getSourceObjects()
    {
        return Lists.newArrayList(FormPackage.Literals.DYNAMIC_LIST_EXT_INFO);
    }

    @Override
    public EClass getTargetObject()
    {
        return QlPackage.Literals.QUERY_SCHEMA;
    }

    @Override
    public Object resolveObject(EObject hostContext, DelegatingObjectFeature feature)
    {
        // A host object with no platform file cannot be resolved, so it gets null.
        IFile resourceOfObject = this.resourceLookup.getPlatformResource(hostContext);
        if (resourceOfObject == null)
        {
            return null;
        }

        if (!(hostContext instanceof DynamicListExtInfo))
        {
            return null;
        }

        // Only the query text feature has a schema; other features of the same object give null.
        if (!feature.getFeature().equals(FormPackage.Literals.DYNAMIC_LIST_EXT_INFO__QUERY_TEXT))
        {
            return null;
        }

        // Passes CancelIndicator.NullImpl, so nothing can cancel building the schema.
        return dependentModelProvider.getQuerySchema(hostContext,
            FormPackage.Literals.DYNAMIC_LIST_EXT_INFO__QUERY_TEXT, CancelIndicator.NullImpl);
    }
}
