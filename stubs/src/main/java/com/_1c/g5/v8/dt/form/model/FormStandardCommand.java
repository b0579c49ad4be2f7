// Stand-in for the host IDE's form model: a standard command.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.dt.mcore.Command;
import com._1c.g5.v8.dt.mcore.DuallyNamedElement;

public interface FormStandardCommand
    extends Command, DuallyNamedElement
{
}
