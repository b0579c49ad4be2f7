// Stand-in for the host IDE's model: a module (its source lives in a .bsl file next to its owner).
package com._1c.g5.v8.dt.metadata.mdclass;

import com._1c.g5.v8.bm.core.IBmObject;

public interface Module
    extends IBmObject
{
}
