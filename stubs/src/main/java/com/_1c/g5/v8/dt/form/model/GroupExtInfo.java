// Stand-in for the host IDE's form model: group settings.
package com._1c.g5.v8.dt.form.model;

public interface GroupExtInfo
    extends ExtInfo, EventHandlerContainer
{
}
