// Stand-in for the host IDE's form model: the action of a form command.
package com._1c.g5.v8.dt.form.model;

public interface FormCommandHandlerContainer
    extends CommandHandlerContainer
{
}
