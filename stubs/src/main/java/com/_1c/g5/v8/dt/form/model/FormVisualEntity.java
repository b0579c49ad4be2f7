// Stand-in for the host IDE's form model: the form or one of its items.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.bm.core.IBmObject;

public interface FormVisualEntity
    extends IBmObject
{
}
