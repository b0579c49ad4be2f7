// Stand-in for the host IDE's model: a choice parameter (a name and the value passed under it).
package com._1c.g5.v8.dt.metadata.common;

import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.dt.mcore.Value;

public interface ChoiceParameter
    extends IBmObject
{
    default String getName()
    {
        return (String)eGet(CommonPackage.Literals.CHOICE_PARAMETER__NAME);
    }

    default Value getValue()
    {
        return (Value)eGet(CommonPackage.Literals.CHOICE_PARAMETER__VALUE);
    }
}
