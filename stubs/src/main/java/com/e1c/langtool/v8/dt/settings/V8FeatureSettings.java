// Stand-in for the translation core: settings of an EMF feature; named after it (capitalized), equal when
// their features are.
package com.e1c.langtool.v8.dt.settings;

import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.settings.CommonFeatureSettings;

import org.eclipse.emf.ecore.EStructuralFeature;

public class V8FeatureSettings
    extends CommonFeatureSettings
    implements EFeatureSettings
{
    private final EStructuralFeature feature;

    protected V8FeatureSettings(EStructuralFeature feature, int flags)
    {
        super(feature.getName(), flags);
        this.feature = feature;
    }

    @Override
    public EStructuralFeature getEFeature()
    {
        return feature;
    }

    @Override
    protected Object identity()
    {
        return feature;
    }

    /** E.g. "Title [interface] Titled.title". */
    @Override
    public String toString()
    {
        return super.toString() + " " + feature.getEContainingClass().getName() + "." + feature.getName(); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static class Builder
        extends AbstractBuilder<Builder, EFeatureSettings>
    {
        private EStructuralFeature feature;

        public Builder setFeature(EStructuralFeature feature)
        {
            this.feature = feature;
            return this;
        }

        @Override
        public EFeatureSettings build()
        {
            return new V8FeatureSettings(feature, flags);
        }
    }
}
