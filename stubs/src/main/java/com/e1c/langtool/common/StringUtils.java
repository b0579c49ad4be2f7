// Stand-in for the translation core: string checks and helpers.
package com.e1c.langtool.common;

public final class StringUtils
{
    private StringUtils()
    {
    }

    public static boolean isNullOrEmpty(String value)
    {
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(String value)
    {
        return !isNullOrEmpty(value);
    }

    public static boolean isBlank(String value)
    {
        return value == null || value.isBlank();
    }

    /** True when the text holds no letter, e.g. "", " ", "123", "->". */
    public static boolean isNotWord(String value)
    {
        return value == null || value.codePoints().noneMatch(Character::isLetter);
    }

    /** The text with its first character upper-cased, e.g. "title" gives "Title". */
    public static String capitalize(String value)
    {
        return isNullOrEmpty(value) ? value : value.substring(0, 1).toUpperCase() + value.substring(1);
    }
}
