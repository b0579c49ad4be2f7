// Stand-in for the host IDE's form model: a table item; its columns are its items.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.dt.mcore.Value;

public interface Table
    extends FormItemContainer, DataItem, Titled, TooltipContainer, EventHandlerContainer, CommandBarHolder,
        ContextMenuHolder, ExtendedTooltipHolder, AdditionContainer, FormStandardCommandSource
{
    default TableExtInfo getExtInfo()
    {
        return (TableExtInfo)eGet(FormPackage.Literals.TABLE__EXT_INFO);
    }

    default Value getRowFilter()
    {
        return (Value)eGet(FormPackage.Literals.TABLE__ROW_FILTER);
    }
}
