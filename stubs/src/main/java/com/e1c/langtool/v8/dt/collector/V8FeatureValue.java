// Stand-in for the translation core: a collected string of a configuration, built from another one.
package com.e1c.langtool.v8.dt.collector;

import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.settings.FeatureSettings;

import org.eclipse.core.resources.IFile;

public record V8FeatureValue(IFile getFile, FeatureKey getKey, FeatureSettings getSettings, String getValue,
    boolean isComputed)
    implements FeatureValue
{
    public static final class Builder
    {
        private final FeatureValue value;

        private IFile file;

        private Builder(FeatureValue value)
        {
            this.value = value;
            this.file = value.getFile();
        }

        public static Builder fromFeatureValue(FeatureValue value)
        {
            return new Builder(value);
        }

        public Builder setFile(IFile file)
        {
            this.file = file;
            return this;
        }

        public V8FeatureValue build()
        {
            return new V8FeatureValue(file, value.getKey(), value.getSettings(), value.getValue(), value.isComputed());
        }
    }
}
