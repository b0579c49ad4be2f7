// Stand-in for the host IDE's form model: form settings.
package com._1c.g5.v8.dt.form.model;

public interface FormExtInfo
    extends ExtInfo, EventHandlerContainer
{
}
