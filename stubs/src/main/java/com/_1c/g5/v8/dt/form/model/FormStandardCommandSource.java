// Stand-in for the host IDE's form model: an owner of standard commands.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.bm.core.IBmObject;

public interface FormStandardCommandSource
    extends IBmObject
{
}
