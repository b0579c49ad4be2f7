// Stand-in for the host IDE's model: the role of a data set field, held by the field's role feature.
package com._1c.g5.v8.dt.dcs.model.common;

import com._1c.g5.v8.bm.core.IBmObject;

public interface DataCompositionDataSetFieldRole
    extends IBmObject
{
}
