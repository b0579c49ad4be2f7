// Stand-in for the host IDE's model: a command of a metadata object.
package com._1c.g5.v8.dt.metadata.mdclass;

import com._1c.g5.v8.dt.mcore.Command;

public interface BasicCommand
    extends MdObject, Command
{
}
