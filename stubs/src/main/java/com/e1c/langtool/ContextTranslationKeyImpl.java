// Stand-in for the translation core: a plain ContextTranslationKey.
package com.e1c.langtool;

import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.settings.FeatureSettings;

import org.eclipse.core.resources.IFile;

public record ContextTranslationKeyImpl(IFile getFile, FeatureKey getFeatureKey, FeatureSettings getSettings,
    String getValue)
    implements ContextTranslationKey
{
}
