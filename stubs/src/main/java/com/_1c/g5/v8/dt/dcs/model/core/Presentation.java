// Stand-in for the host IDE's model: a presentation, a multi-language string (language code to text).
package com._1c.g5.v8.dt.dcs.model.core;

import com._1c.g5.v8.bm.core.IBmObject;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.InternalEObject;

public interface Presentation
    extends IBmObject
{
    @SuppressWarnings("unchecked")
    default EMap<String, String> getValue()
    {
        return (EMap<String, String>)((InternalEObject)this).eGet(DcsPackage.Literals.PRESENTATION__VALUE, true, true);
    }
}
