// Stand-in for the host IDE's form model: decoration settings.
package com._1c.g5.v8.dt.form.model;

public interface DecorationExtInfo
    extends ExtInfo, EventHandlerContainer
{
}
