// Stand-in for the host IDE's form model: a button that runs a command.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.dt.mcore.Command;

public interface Button
    extends FormItem, Titled, TooltipContainer, ExtendedTooltipHolder
{
    default Command getCommandName()
    {
        return (Command)eGet(FormPackage.Literals.BUTTON__COMMAND_NAME);
    }
}
