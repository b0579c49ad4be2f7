// Stand-in for the host IDE's form model: a label or picture (formatted titles hold links).
package com._1c.g5.v8.dt.form.model;

public interface Decoration
    extends FormItem, Titled, TooltipContainer, ExtendedTooltipHolder, ContextMenuHolder
{
    default boolean isFormatted()
    {
        return (Boolean)eGet(FormPackage.Literals.DECORATION__FORMATTED);
    }

    default DecorationExtInfo getExtInfo()
    {
        return (DecorationExtInfo)eGet(FormPackage.Literals.DECORATION__EXT_INFO);
    }
}
