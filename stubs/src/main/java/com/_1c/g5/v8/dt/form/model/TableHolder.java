// Stand-in for the host IDE's form model: an owner of an auto table.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.bm.core.IBmObject;

public interface TableHolder
    extends IBmObject
{
    default Table getAutoTable()
    {
        return (Table)eGet(FormPackage.Literals.TABLE_HOLDER__AUTO_TABLE);
    }
}
