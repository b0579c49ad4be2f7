// Stand-in for the host IDE's form model: an element of the item tree.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.dt.mcore.NamedElement;

public interface FormItem
    extends NamedElement, FormVisualEntity
{
}
