// Stand-in for the translation core: how a translatable string is treated: its name and flags.
package com.e1c.langtool.settings;

public interface FeatureSettings
{
    /** The capitalized feature name, e.g. "Title"; the last segment of the string's key. */
    String getName();
}
