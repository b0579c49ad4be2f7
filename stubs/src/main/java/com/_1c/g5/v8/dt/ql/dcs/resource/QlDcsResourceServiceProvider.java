// Stand-in for the host IDE: the Xtext services of *.qldcs (query text) resources; only hands out the
// query schema provider.
package com._1c.g5.v8.dt.ql.dcs.resource;

import org.eclipse.emf.common.util.URI;
import org.eclipse.xtext.parser.IEncodingProvider;
import org.eclipse.xtext.resource.IContainer;
import org.eclipse.xtext.resource.IResourceDescription;
import org.eclipse.xtext.resource.IResourceServiceProvider;
import org.eclipse.xtext.validation.IResourceValidator;

public class QlDcsResourceServiceProvider
    implements IResourceServiceProvider
{
    private final IDependentQuerySchemaProvider schemaProvider;

    public QlDcsResourceServiceProvider(IDependentQuerySchemaProvider schemaProvider)
    {
        this.schemaProvider = schemaProvider;
    }

    @Override
    public <T> T get(Class<T> type)
    {
        return type.isInstance(schemaProvider) ? type.cast(schemaProvider) : null;
    }

    @Override
    public boolean canHandle(URI uri)
    {
        return "qldcs".equals(uri.fileExtension());
    }

    /**
     * Xtext's default resource service provider takes the validator, both managers and the
     * encoding provider from its injector; this stub gives null for each.
     */
    @Override
    public IResourceValidator getResourceValidator()
    {
        return null;
    }

    @Override
    public IResourceDescription.Manager getResourceDescriptionManager()
    {
        return null;
    }

    @Override
    public IContainer.Manager getContainerManager()
    {
        return null;
    }

    @Override
    public IEncodingProvider getEncodingProvider()
    {
        return null;
    }
}
