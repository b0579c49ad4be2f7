// Stand-in for the host IDE's form model: table settings.
package com._1c.g5.v8.dt.form.model;

public interface TableExtInfo
    extends ExtInfo, EventHandlerContainer
{
}
