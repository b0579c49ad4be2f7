// Stand-in for the host IDE's form model: an owner of an extended tooltip.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.bm.core.IBmObject;

public interface ExtendedTooltipHolder
    extends IBmObject
{
    default Decoration getExtendedTooltip()
    {
        return (Decoration)eGet(FormPackage.Literals.EXTENDED_TOOLTIP_HOLDER__EXTENDED_TOOLTIP);
    }
}
