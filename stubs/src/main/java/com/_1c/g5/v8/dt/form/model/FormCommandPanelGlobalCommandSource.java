// Stand-in for the host IDE's form model: the global command panel source.
package com._1c.g5.v8.dt.form.model;

public interface FormCommandPanelGlobalCommandSource
    extends FormStandardCommandSource
{
}
