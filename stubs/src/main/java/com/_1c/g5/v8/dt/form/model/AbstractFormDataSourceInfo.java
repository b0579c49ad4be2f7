// Stand-in for the host IDE's form model: the source of form data.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.bm.core.IBmObject;

import org.eclipse.emf.ecore.EObject;

public interface AbstractFormDataSourceInfo
    extends IBmObject
{
    default EObject getSource()
    {
        return (EObject)eGet(FormPackage.Literals.ABSTRACT_FORM_DATA_SOURCE_INFO__SOURCE);
    }
}
