// Stand-in for the host IDE's form model: an owner of table additions.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.bm.core.IBmObject;

public interface AdditionContainer
    extends IBmObject
{
    default Addition getSearchStringAddition()
    {
        return (Addition)eGet(FormPackage.Literals.ADDITION_CONTAINER__SEARCH_STRING_ADDITION);
    }

    default Addition getViewStatusAddition()
    {
        return (Addition)eGet(FormPackage.Literals.ADDITION_CONTAINER__VIEW_STATUS_ADDITION);
    }

    default Addition getSearchControlAddition()
    {
        return (Addition)eGet(FormPackage.Literals.ADDITION_CONTAINER__SEARCH_CONTROL_ADDITION);
    }
}
