// Stand-in for the host IDE's form model: a value list item.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.dt.mcore.Value;

public interface ValueListItem
    extends IBmObject
{
    default Value getValue()
    {
        return (Value)eGet(FormPackage.Literals.VALUE_LIST_ITEM__VALUE);
    }
}
