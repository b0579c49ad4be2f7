// Stand-in for the host IDE's form model: an owner of a command handler.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.bm.core.IBmObject;

public interface CommandHandlerContainer
    extends IBmObject
{
    default CommandHandler getHandler()
    {
        return (CommandHandler)eGet(FormPackage.Literals.COMMAND_HANDLER_CONTAINER__HANDLER);
    }
}
