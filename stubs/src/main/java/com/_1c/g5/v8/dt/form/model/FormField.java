// Stand-in for the host IDE's form model: a field; its ext info gives its kind.
package com._1c.g5.v8.dt.form.model;

public interface FormField
    extends FormItem, DataItem, Titled, TooltipContainer, EventHandlerContainer, ContextMenuHolder,
        ExtendedTooltipHolder
{
    default FieldExtInfo getExtInfo()
    {
        return (FieldExtInfo)eGet(FormPackage.Literals.FORM_FIELD__EXT_INFO);
    }
}
