// Stand-in for the host IDE: the name a form item gets by default in a script variant.
package com._1c.g5.v8.dt.form.service.naming;

import com._1c.g5.v8.dt.form.model.FormVisualEntity;
import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;

public interface IFormObjectDefaultNameProvider
{
    String getDefaultName(FormVisualEntity entity, ScriptVariant scriptVariant);
}
