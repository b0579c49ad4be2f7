// Stand-in for the host IDE's model: a value.
package com._1c.g5.v8.dt.mcore;

import com._1c.g5.v8.bm.core.IBmObject;

public interface Value
    extends IBmObject
{
}
