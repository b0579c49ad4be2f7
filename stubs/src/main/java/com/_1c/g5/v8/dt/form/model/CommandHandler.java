// Stand-in for the host IDE's form model: the procedure that runs a form command.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.bm.core.IBmObject;

public interface CommandHandler
    extends IBmObject
{
    default String getName()
    {
        return (String)eGet(FormPackage.Literals.COMMAND_HANDLER__NAME);
    }
}
