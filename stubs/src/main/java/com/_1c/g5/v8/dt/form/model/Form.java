// Stand-in for the host IDE's form model: the managed form, top object of a Form.form file.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.dt.mcore.NamedElement;
import com._1c.g5.v8.dt.metadata.mdclass.BasicForm;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;

@SuppressWarnings("unchecked")
public interface Form
    extends FormVisualEntity, Titled, EventHandlerContainer, CommandBarHolder, FormStandardCommandSource
{
    default EList<FormItem> getItems()
    {
        return (EList<FormItem>)eGet(FormPackage.Literals.FORM__ITEMS);
    }

    default EList<FormAttribute> getAttributes()
    {
        return (EList<FormAttribute>)eGet(FormPackage.Literals.FORM__ATTRIBUTES);
    }

    default EList<FormCommand> getFormCommands()
    {
        return (EList<FormCommand>)eGet(FormPackage.Literals.FORM__FORM_COMMANDS);
    }

    default EList<FormParameter> getParameters()
    {
        return (EList<FormParameter>)eGet(FormPackage.Literals.FORM__PARAMETERS);
    }

    default EList<FormItem> getMobileDeviceCommandBarContent()
    {
        return (EList<FormItem>)eGet(FormPackage.Literals.FORM__MOBILE_DEVICE_COMMAND_BAR_CONTENT);
    }

    default FormExtInfo getExtInfo()
    {
        return (FormExtInfo)eGet(FormPackage.Literals.FORM__EXT_INFO);
    }

    default BasicForm getMdForm()
    {
        return (BasicForm)eGet(FormPackage.Literals.FORM__MD_FORM);
    }

    default Form getExtensionForm()
    {
        return (Form)eGet(FormPackage.Literals.FORM__EXTENSION_FORM);
    }

    /** One property per attribute (both names = its name), a child per column. */
    default List<PropertyInfo> propertyInfos()
    {
        List<PropertyInfo> result = new ArrayList<>();
        for (FormAttribute attribute : getAttributes())
        {
            PropertyInfo info = propertyInfo(attribute);
            for (FormAttributeColumn column : attribute.getColumns())
            {
                info.getPropertyInfos().add(propertyInfo(column));
            }
            result.add(info);
        }
        return result;
    }

    private static PropertyInfo propertyInfo(NamedElement source)
    {
        PropertyInfo info = (PropertyInfo)EcoreUtil.create(FormPackage.Literals.PROPERTY_INFO);
        info.eSet(FormPackage.Literals.PROPERTY_INFO__NAME, source.getName());
        info.eSet(FormPackage.Literals.PROPERTY_INFO__NAME_RU, source.getName());
        info.eSet(FormPackage.Literals.ABSTRACT_FORM_DATA_SOURCE_INFO__SOURCE, source);
        return info;
    }
}
