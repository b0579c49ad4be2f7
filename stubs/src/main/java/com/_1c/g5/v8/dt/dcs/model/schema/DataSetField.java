// Stand-in for the host IDE's model: a field of a data set.
package com._1c.g5.v8.dt.dcs.model.schema;

import com._1c.g5.v8.bm.core.IBmObject;

public interface DataSetField
    extends IBmObject
{
}
