// Stand-in for the host IDE's form model: an owner of an auto command bar.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.bm.core.IBmObject;

public interface CommandBarHolder
    extends IBmObject
{
    default AutoCommandBar getAutoCommandBar()
    {
        return (AutoCommandBar)eGet(FormPackage.Literals.COMMAND_BAR_HOLDER__AUTO_COMMAND_BAR);
    }
}
