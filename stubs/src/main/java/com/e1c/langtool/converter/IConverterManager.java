// Stand-in for the translation core: records, for a project, the translations of string literals.
package com.e1c.langtool.converter;

import com.e1c.langtool.platform.TranslateLanguage;

import org.eclipse.core.runtime.IPath;

public interface IConverterManager
{
    /** The language the project's literals are mapped to. */
    TranslateLanguage getLanguage();

    void updateStringLiteralParams(IPath path, String literal, String translation);
}
