// Stand-in for the translation core: one collected string: its key, settings, text, file and computed flag.
package com.e1c.langtool.collector;

import com.e1c.langtool.settings.FeatureSettings;

import org.eclipse.core.resources.IFile;

public interface FeatureValue
{
    IFile getFile();

    FeatureKey getKey();

    FeatureSettings getSettings();

    String getValue();

    /** True when the string is built from other names and its translation is computed. */
    boolean isComputed();
}
