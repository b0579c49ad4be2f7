// Stand-in for the host IDE's form model: settings of a check box field.
package com._1c.g5.v8.dt.form.model;

public interface CheckBoxFieldExtInfo
    extends FieldExtInfo
{
}
