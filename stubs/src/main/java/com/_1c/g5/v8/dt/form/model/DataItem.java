// Stand-in for the host IDE's form model: an item bound to a data path.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.bm.core.IBmObject;

public interface DataItem
    extends IBmObject
{
    default AbstractDataPath getDataPath()
    {
        return (AbstractDataPath)eGet(FormPackage.Literals.DATA_ITEM__DATA_PATH);
    }
}
