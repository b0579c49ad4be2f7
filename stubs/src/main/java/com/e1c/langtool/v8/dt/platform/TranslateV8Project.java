// Stand-in for the translation core: a configuration project with its default language and script variant;
// a target project knows its source (null for the source itself).
package com.e1c.langtool.v8.dt.platform;

import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;
import com.e1c.langtool.platform.ITranslatedProject;
import com.e1c.langtool.platform.TranslateLanguage;

import org.eclipse.core.resources.IProject;

public record TranslateV8Project(IProject getProject, TranslateLanguage getDefaultLanguage,
    ScriptVariant getScriptVariant, TranslateV8Project getSourceProject)
    implements ITranslatedProject, ITranslateV8Project
{
    @Override
    public boolean isChangeDefaultLanguage()
    {
        return getSourceProject != null && !getDefaultLanguage.equals(getSourceProject.getDefaultLanguage());
    }

    public boolean isChangeScriptVariant()
    {
        return getSourceProject != null && getScriptVariant != getSourceProject.getScriptVariant();
    }
}
