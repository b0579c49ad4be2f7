// Stand-in for the host IDE's form model: attribute settings.
package com._1c.g5.v8.dt.form.model;

public interface FormAttributeExtInfo
    extends ExtInfo
{
}
