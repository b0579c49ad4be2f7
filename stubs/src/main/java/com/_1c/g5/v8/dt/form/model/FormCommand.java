// Stand-in for the host IDE's form model: a form command.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.dt.mcore.Command;
import com._1c.g5.v8.dt.mcore.NamedElement;

public interface FormCommand
    extends NamedElement, Command, Titled
{
    default FormCommandHandlerContainer getAction()
    {
        return (FormCommandHandlerContainer)eGet(FormPackage.Literals.FORM_COMMAND__ACTION);
    }
}
