// Stand-in for the host IDE's form model: the object a path segment refers to.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.bm.core.IBmObject;

import org.eclipse.emf.ecore.EObject;

public interface DataPathReferredObject
    extends IBmObject
{
    default int getSegmentIdx()
    {
        return (Integer)eGet(FormPackage.Literals.DATA_PATH_REFERRED_OBJECT__SEGMENT_IDX);
    }

    default EObject getObject()
    {
        return (EObject)eGet(FormPackage.Literals.DATA_PATH_REFERRED_OBJECT__OBJECT);
    }
}
