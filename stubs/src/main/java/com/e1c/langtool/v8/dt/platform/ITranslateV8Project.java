// Stand-in for the translation core: a translation project of a configuration, with its script variant.
package com.e1c.langtool.v8.dt.platform;

import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;

public interface ITranslateV8Project
{
    ScriptVariant getScriptVariant();
}
