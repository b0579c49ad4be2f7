// Stand-in for the translation core: a language by its code, e.g. "en".
package com.e1c.langtool.platform;

public record TranslateLanguage(String getLanguageCode)
{
}
