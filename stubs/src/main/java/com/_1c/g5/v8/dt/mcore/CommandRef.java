// Stand-in for the host IDE's model: a reference to another command.
package com._1c.g5.v8.dt.mcore;

public interface CommandRef
    extends Command
{
    default Command getCommand()
    {
        return (Command)eGet(McorePackage.Literals.COMMAND_REF__COMMAND);
    }
}
