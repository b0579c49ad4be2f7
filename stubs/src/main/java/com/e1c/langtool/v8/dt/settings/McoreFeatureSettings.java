// Stand-in for the translation core: the core's own settings of mcore features.
package com.e1c.langtool.v8.dt.settings;

import com._1c.g5.v8.dt.mcore.McorePackage;
import com.e1c.langtool.emf.settings.EFeatureSettings;

public interface McoreFeatureSettings
{
    interface Literals
    {
        /** The name of a named element: a unique camel-case model string. */
        EFeatureSettings NAMED_ELEMENT__NAME = new V8FeatureSettings.Builder()
            .setFeature(McorePackage.Literals.NAMED_ELEMENT__NAME)
            .setModel()
            .setUnique()
            .setCamelCase()
            .build();
    }
}
