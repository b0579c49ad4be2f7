// Stand-in for the host IDE's form model: settings of a radio buttons field.
package com._1c.g5.v8.dt.form.model;

import org.eclipse.emf.common.util.EList;

@SuppressWarnings("unchecked")
public interface RadioButtonsFieldExtInfo
    extends FieldExtInfo
{
    default EList<FormChoiceListDesTimeValue> getChoiceList()
    {
        return (EList<FormChoiceListDesTimeValue>)eGet(FormPackage.Literals.RADIO_BUTTONS_FIELD_EXT_INFO__CHOICE_LIST);
    }
}
