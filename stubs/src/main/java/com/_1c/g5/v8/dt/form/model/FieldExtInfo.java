// Stand-in for the host IDE's form model: field settings.
package com._1c.g5.v8.dt.form.model;

public interface FieldExtInfo
    extends ExtInfo, EventHandlerContainer
{
}
