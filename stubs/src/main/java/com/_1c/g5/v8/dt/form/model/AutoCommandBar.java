// Stand-in for the host IDE's form model: the automatic command bar of the form or an item.
package com._1c.g5.v8.dt.form.model;

public interface AutoCommandBar
    extends FormItemContainer
{
}
