// Stand-in for the host IDE's form model: settings of an image field.
package com._1c.g5.v8.dt.form.model;

public interface ImageFieldExtInfo
    extends FieldExtInfo
{
}
