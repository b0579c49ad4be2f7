// Stand-in for the host IDE's form model: an owner of a context menu.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.bm.core.IBmObject;

public interface ContextMenuHolder
    extends IBmObject
{
    default FormItemContainer getContextMenu()
    {
        return (FormItemContainer)eGet(FormPackage.Literals.CONTEXT_MENU_HOLDER__CONTEXT_MENU);
    }
}
