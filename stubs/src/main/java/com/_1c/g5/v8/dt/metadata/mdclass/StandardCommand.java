// Stand-in for the host IDE's model: a standard command of a metadata object (English and Russian name).
package com._1c.g5.v8.dt.metadata.mdclass;

import com._1c.g5.v8.dt.mcore.Command;
import com._1c.g5.v8.dt.mcore.DuallyNamedElement;

public interface StandardCommand
    extends DuallyNamedElement, Command
{
}
