// Stand-in for the host IDE's form model: a data path and its referred objects.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.bm.core.IBmObject;

import org.eclipse.emf.common.util.EList;

@SuppressWarnings("unchecked")
public interface AbstractDataPath
    extends IBmObject
{
    default EList<String> getSegments()
    {
        return (EList<String>)eGet(FormPackage.Literals.ABSTRACT_DATA_PATH__SEGMENTS);
    }

    default EList<DataPathReferredObject> getObjects()
    {
        return (EList<DataPathReferredObject>)eGet(FormPackage.Literals.ABSTRACT_DATA_PATH__OBJECTS);
    }
}
