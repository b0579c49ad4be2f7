// Stand-in for the host IDE's model: a command (form, metadata or standard command, or a reference to one).
package com._1c.g5.v8.dt.mcore;

import com._1c.g5.v8.bm.core.IBmObject;

public interface Command
    extends IBmObject
{
}
