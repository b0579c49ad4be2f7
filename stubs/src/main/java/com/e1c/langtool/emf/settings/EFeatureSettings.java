// Stand-in for the translation core: settings of a string held in an EMF feature.
package com.e1c.langtool.emf.settings;

import com.e1c.langtool.settings.FeatureSettings;

import org.eclipse.emf.ecore.EStructuralFeature;

public interface EFeatureSettings
    extends FeatureSettings
{
    EStructuralFeature getEFeature();
}
