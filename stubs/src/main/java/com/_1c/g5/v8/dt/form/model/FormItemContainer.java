// Stand-in for the host IDE's form model: an item holding child items (the form keeps its own items list).
package com._1c.g5.v8.dt.form.model;

import org.eclipse.emf.common.util.EList;

@SuppressWarnings("unchecked")
public interface FormItemContainer
    extends FormItem
{
    default EList<FormItem> getItems()
    {
        return (EList<FormItem>)eGet(FormPackage.Literals.FORM_ITEM_CONTAINER__ITEMS);
    }
}
