// Stand-in for the host IDE's form model: settings of an input field.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.dt.mcore.TypeDescription;
import com._1c.g5.v8.dt.metadata.common.ChoiceParameter;

import org.eclipse.emf.common.util.EList;

@SuppressWarnings("unchecked")
public interface InputFieldExtInfo
    extends FieldExtInfo
{
    /**
     * Unlike the generated interface, where these getters are abstract, here they are defaults
     * over reflective eGet.
     */
    default EList<FormChoiceListDesTimeValue> getChoiceList()
    {
        return (EList<FormChoiceListDesTimeValue>)eGet(FormPackage.Literals.INPUT_FIELD_EXT_INFO__CHOICE_LIST);
    }

    default EList<FormChoiceParameterLink> getChoiceParameterLinks()
    {
        return (EList<FormChoiceParameterLink>)eGet(FormPackage.Literals.INPUT_FIELD_EXT_INFO__CHOICE_PARAMETER_LINKS);
    }

    default EList<ChoiceParameter> getChoiceParameters()
    {
        return (EList<ChoiceParameter>)eGet(FormPackage.Literals.INPUT_FIELD_EXT_INFO__CHOICE_PARAMETERS);
    }

    default TypeDescription getAvailableTypes()
    {
        return (TypeDescription)eGet(FormPackage.Literals.INPUT_FIELD_EXT_INFO__AVAILABLE_TYPES);
    }
}
