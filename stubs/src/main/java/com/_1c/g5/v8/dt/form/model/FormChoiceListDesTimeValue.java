// Stand-in for the host IDE's form model: a choice list entry.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.dt.mcore.Value;

public interface FormChoiceListDesTimeValue
    extends IBmObject
{
    default Value getValue()
    {
        return (Value)eGet(FormPackage.Literals.FORM_CHOICE_LIST_DES_TIME_VALUE__VALUE);
    }
}
