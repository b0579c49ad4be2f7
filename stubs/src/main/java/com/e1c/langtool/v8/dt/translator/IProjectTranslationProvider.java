// Stand-in for the translation core: the translations of one translation session of a project.
package com.e1c.langtool.v8.dt.translator;

import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.v8.dt.platform.TranslateV8Project;

import java.util.Optional;

import org.eclipse.emf.ecore.EObject;

public interface IProjectTranslationProvider
{
    /** The target project; its source project is the one translated. */
    TranslateV8Project getProject();

    /** The translation of the object's string the settings name, or null. */
    String getTranslation(EObject object, EFeatureSettings settings, TranslateLanguage language);

    Optional<String> getOptionalTranslation(EObject object, EFeatureSettings settings, TranslateLanguage language);

    /** The translation of a string met in a context, by its feature key, or null. */
    String getTranslation(EObject object, ContextTranslationKey key, TranslateLanguage language);

    /** The session's instance of the cache class. */
    <T extends SessionCache> T getCache(Class<T> type);
}
