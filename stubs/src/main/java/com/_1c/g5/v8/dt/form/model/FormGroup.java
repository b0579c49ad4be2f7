// Stand-in for the host IDE's form model: a group; its ext info gives its kind.
package com._1c.g5.v8.dt.form.model;

public interface FormGroup
    extends FormItemContainer, Titled, TooltipContainer, ExtendedTooltipHolder
{
    default GroupExtInfo getExtInfo()
    {
        return (GroupExtInfo)eGet(FormPackage.Literals.FORM_GROUP__EXT_INFO);
    }
}
