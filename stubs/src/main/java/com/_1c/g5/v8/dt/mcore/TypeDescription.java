// Stand-in for the host IDE's model: a type description: the type items it allows.
package com._1c.g5.v8.dt.mcore;

import com._1c.g5.v8.bm.core.IBmObject;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface TypeDescription
    extends IBmObject
{
    @SuppressWarnings("unchecked")
    default EList<EObject> getTypes()
    {
        return (EList<EObject>)eGet(McorePackage.Literals.TYPE_DESCRIPTION__TYPES);
    }
}
