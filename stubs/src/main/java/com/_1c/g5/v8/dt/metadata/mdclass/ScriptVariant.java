// Stand-in for the host IDE's model: the script variant of a project (the language of its code names).
package com._1c.g5.v8.dt.metadata.mdclass;

public enum ScriptVariant
{
    ENGLISH("English"), RUSSIAN("Russian");

    private final String literal;

    ScriptVariant(String literal)
    {
        this.literal = literal;
    }

    /** The variant written as the literal ("English", "Russian", any case), or null. */
    public static ScriptVariant get(String literal)
    {
        for (ScriptVariant variant : values())
        {
            if (variant.literal.equalsIgnoreCase(literal))
                return variant;
        }
        return null;
    }
}
