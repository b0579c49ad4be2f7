// Stand-in for the host IDE's form model: an owner of event handlers.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.bm.core.IBmObject;

import org.eclipse.emf.common.util.EList;

@SuppressWarnings("unchecked")
public interface EventHandlerContainer
    extends IBmObject
{
    default EList<EventHandler> getHandlers()
    {
        return (EList<EventHandler>)eGet(FormPackage.Literals.EVENT_HANDLER_CONTAINER__HANDLERS);
    }
}
