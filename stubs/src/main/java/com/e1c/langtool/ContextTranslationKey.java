// Stand-in for the translation core: the key of a string met in a context (file, key, settings, text).
package com.e1c.langtool;

import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.settings.FeatureSettings;

import org.eclipse.core.resources.IFile;

public interface ContextTranslationKey
{
    IFile getFile();

    FeatureKey getFeatureKey();

    FeatureSettings getSettings();

    String getValue();
}
