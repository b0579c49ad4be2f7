// Stand-in for the host IDE's form model: settings of a usual group.
package com._1c.g5.v8.dt.form.model;

public interface UsualGroupExtInfo
    extends GroupExtInfo
{
}
