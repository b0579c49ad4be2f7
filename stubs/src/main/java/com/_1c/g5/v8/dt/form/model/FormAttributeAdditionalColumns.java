// Stand-in for the host IDE's form model: columns added to a table path.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.bm.core.IBmObject;

import org.eclipse.emf.common.util.EList;

@SuppressWarnings("unchecked")
public interface FormAttributeAdditionalColumns
    extends IBmObject
{
    default AbstractDataPath getTablePath()
    {
        return (AbstractDataPath)eGet(FormPackage.Literals.FORM_ATTRIBUTE_ADDITIONAL_COLUMNS__TABLE_PATH);
    }

    default EList<FormAttributeColumn> getColumns()
    {
        return (EList<FormAttributeColumn>)eGet(FormPackage.Literals.FORM_ATTRIBUTE_ADDITIONAL_COLUMNS__COLUMNS);
    }
}
