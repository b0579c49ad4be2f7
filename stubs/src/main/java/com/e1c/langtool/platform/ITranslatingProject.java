// Stand-in for the translation core: a project being translated (the source).
package com.e1c.langtool.platform;

import org.eclipse.core.resources.IProject;

public interface ITranslatingProject
{
    IProject getProject();

    TranslateLanguage getDefaultLanguage();
}
