// Stand-in for the host IDE's form model: a table addition.
package com._1c.g5.v8.dt.form.model;

public interface Addition
    extends FormItem
{
    default AdditionExtInfo getExtInfo()
    {
        return (AdditionExtInfo)eGet(FormPackage.Literals.ADDITION__EXT_INFO);
    }
}
