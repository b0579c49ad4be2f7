// Stand-in for the host IDE's form model: an event and the module procedure handling it.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.dt.mcore.Event;

public interface EventHandler
    extends IBmObject
{
    default String getName()
    {
        return (String)eGet(FormPackage.Literals.EVENT_HANDLER__NAME);
    }

    default Event getEvent()
    {
        return (Event)eGet(FormPackage.Literals.EVENT_HANDLER__EVENT);
    }
}
