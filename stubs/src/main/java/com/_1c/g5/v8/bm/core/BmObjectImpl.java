// Stand-in for the host IDE: base class of the stand-in model objects; the top object's FQN comes
// from its file's place in the project, and the transaction from the resource set that loaded it.
package com._1c.g5.v8.bm.core;

import com._1c.g5.v8.dt.core.filesystem.QualifiedNameFilePathConverter;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class BmObjectImpl
    extends DynamicEObjectImpl
    implements IBmObject
{
    public BmObjectImpl(EClass eClass)
    {
        super(eClass);
    }

    @Override
    public boolean bmIsTop()
    {
        return eContainer() == null;
    }

    @Override
    public IBmObject bmGetTopObject()
    {
        return (IBmObject)EcoreUtil.getRootContainer(this);
    }

    @Override
    public String bmGetFqn()
    {
        Resource resource = bmGetTopObject().eResource();
        return resource == null ? null : QualifiedNameFilePathConverter.fqnOf(resource.getURI());
    }

    @Override
    public IBmTransaction bmGetTransaction()
    {
        Resource resource = eResource();
        if (resource == null || resource.getResourceSet() == null)
            return null;
        return (IBmTransaction)EcoreUtil.getExistingAdapter(resource.getResourceSet(), IBmTransaction.class);
    }
}
