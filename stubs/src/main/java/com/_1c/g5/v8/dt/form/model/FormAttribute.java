// Stand-in for the host IDE's form model: a data attribute of the form.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.dt.mcore.NamedElement;

import org.eclipse.emf.common.util.EList;

@SuppressWarnings("unchecked")
public interface FormAttribute
    extends NamedElement, Titled
{
    default FormAttributeExtInfo getExtInfo()
    {
        return (FormAttributeExtInfo)eGet(FormPackage.Literals.FORM_ATTRIBUTE__EXT_INFO);
    }

    default EList<FormAttributeColumn> getColumns()
    {
        return (EList<FormAttributeColumn>)eGet(FormPackage.Literals.FORM_ATTRIBUTE__COLUMNS);
    }

    default EList<FormAttributeAdditionalColumns> getAdditionalColumns()
    {
        return (EList<FormAttributeAdditionalColumns>)eGet(FormPackage.Literals.FORM_ATTRIBUTE__ADDITIONAL_COLUMNS);
    }
}
