// Stand-in for the translation core: lists the settings a plug-in contributes (extension point
// com.e1c.langtool.settingsContributors).
package com.e1c.langtool.settings;

import java.util.List;

public interface FeatureSettingsContributor
{
    List<FeatureSettings> getFeatureSettings();
}
