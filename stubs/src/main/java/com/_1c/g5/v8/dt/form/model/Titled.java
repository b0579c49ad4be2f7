// Stand-in for the host IDE's form model: an object with a title (language code -> text).
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.bm.core.IBmObject;

import org.eclipse.emf.common.util.EMap;

@SuppressWarnings("unchecked")
public interface Titled
    extends IBmObject
{
    default EMap<String, String> getTitle()
    {
        return (EMap<String, String>)eGet(FormPackage.Literals.TITLED__TITLE);
    }
}
