// Stand-in for the host IDE's form model: an object with a tooltip.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.bm.core.IBmObject;

public interface TooltipContainer
    extends IBmObject
{
}
