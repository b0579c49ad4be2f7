// Stand-in for the translation core: a plain collected string.
package com.e1c.langtool.collector;

import com.e1c.langtool.settings.FeatureSettings;

import org.eclipse.core.resources.IFile;

public record PersistableFeatureValue(IFile getFile, FeatureKey getKey, FeatureSettings getSettings, String getValue,
    boolean isComputed)
    implements FeatureValue
{
}
