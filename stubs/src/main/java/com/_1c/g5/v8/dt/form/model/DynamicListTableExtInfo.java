// Stand-in for the host IDE's form model: dynamic list table settings.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.dt.mcore.Value;

public interface DynamicListTableExtInfo
    extends TableExtInfo
{
    default Value getTopLevelParent()
    {
        return (Value)eGet(FormPackage.Literals.DYNAMIC_LIST_TABLE_EXT_INFO__TOP_LEVEL_PARENT);
    }
}
