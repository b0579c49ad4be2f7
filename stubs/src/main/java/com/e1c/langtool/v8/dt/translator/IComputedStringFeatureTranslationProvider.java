// Stand-in for the translation core: tells and translates strings built from other names (extension point
// com.e1c.langtool.computedStringProviders).
package com.e1c.langtool.v8.dt.translator;

import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.platform.TranslateLanguage;

import org.eclipse.emf.ecore.EObject;

public interface IComputedStringFeatureTranslationProvider
{
    boolean isSupported(EObject object);

    boolean isComputedString(EObject object, EFeatureSettings stringFeature);

    /** The string rebuilt from the translations of its parts, or null. */
    String computeTranslatedString(EObject object, EFeatureSettings stringFeature,
        IProjectTranslationProvider translationProvider, TranslateLanguage language);
}
