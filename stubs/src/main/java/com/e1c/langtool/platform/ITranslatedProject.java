// Stand-in for the translation core: the project a translation is written to (the target).
package com.e1c.langtool.platform;

public interface ITranslatedProject
    extends ITranslatingProject
{
    ITranslatingProject getSourceProject();

    /** True when the target's default language differs from the source's. */
    boolean isChangeDefaultLanguage();
}
