// Stand-in for the host IDE's model: a choice parameter link (the parameter name a link fills).
package com._1c.g5.v8.dt.metadata.common;

import com._1c.g5.v8.bm.core.IBmObject;

public interface AbstractChoiceParameterLink
    extends IBmObject
{
    default String getName()
    {
        return (String)eGet(CommonPackage.Literals.ABSTRACT_CHOICE_PARAMETER_LINK__NAME);
    }
}
