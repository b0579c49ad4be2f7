// Stand-in for the host IDE's model: a metadata object: a name and a synonym (language code to text).
package com._1c.g5.v8.dt.metadata.mdclass;

import com._1c.g5.v8.dt.mcore.NamedElement;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.InternalEObject;

public interface MdObject
    extends NamedElement
{
    @SuppressWarnings("unchecked")
    default EMap<String, String> getSynonym()
    {
        return (EMap<String, String>)((InternalEObject)this).eGet(MdClassPackage.Literals.MD_OBJECT__SYNONYM, true, true);
    }
}
