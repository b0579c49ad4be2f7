// Stand-in for the translation core: one translation session: translations from a dictionary (feature key ->
// text) into the target project's default language, computed strings rebuilt by the computed-string
// providers first, and one instance per session of each session cache.
package com.e1c.langtool.v8.dt.translator;

import com._1c.g5.v8.dt.core.platform.IV8Project;
import com._1c.g5.v8.dt.core.platform.IV8ProjectManager;
import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;
import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.Extensions;
import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.v8.dt.platform.TranslateV8Project;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.emf.ecore.EObject;

public class ProjectTranslationProvider
    implements IProjectTranslationProvider
{
    public static final String CACHES_POINT_ID = "com.e1c.langtool.sessionCaches"; //$NON-NLS-1$

    private final TranslateV8Project project;

    private final Map<String, String> dictionary;

    private final ITranslationFeatureKeyProvider keyProvider;

    private final ComputedNameService computedNameService;

    private final Map<Class<?>, SessionCache> caches = new HashMap<>();

    public ProjectTranslationProvider(IProject sourceProject, IProject targetProject, String languageCode,
        ScriptVariant scriptVariant, Map<String, String> dictionary, IV8ProjectManager projectManager,
        ITranslationFeatureKeyProvider keyProvider, ComputedNameService computedNameService)
    {
        IV8Project source = projectManager.getProject(sourceProject);
        this.project = new TranslateV8Project(targetProject, new TranslateLanguage(languageCode), scriptVariant,
            new TranslateV8Project(sourceProject, new TranslateLanguage(source.getDefaultLanguageCode()),
                source.getScriptVariant(), null));
        this.dictionary = Map.copyOf(dictionary);
        this.keyProvider = keyProvider;
        this.computedNameService = computedNameService;
    }

    @Override
    public TranslateV8Project getProject()
    {
        return project;
    }

    @Override
    public String getTranslation(EObject object, EFeatureSettings settings, TranslateLanguage language)
    {
        if (object == null || settings == null || !project.getDefaultLanguage().equals(language))
            return null;
        if (computedNameService.isComputed(object, settings))
        {
            String computed = computedNameService.computeTranslatedString(object, settings, this, language);
            if (computed != null)
                return computed;
        }
        FeatureKey key = keyProvider.getKey(object);
        return key == null ? null : lookup(key.append(settings.getName()));
    }

    @Override
    public Optional<String> getOptionalTranslation(EObject object, EFeatureSettings settings,
        TranslateLanguage language)
    {
        return Optional.ofNullable(getTranslation(object, settings, language));
    }

    @Override
    public String getTranslation(EObject object, ContextTranslationKey key, TranslateLanguage language)
    {
        return key == null || !project.getDefaultLanguage().equals(language) ? null : lookup(key.getFeatureKey());
    }

    private String lookup(FeatureKey key)
    {
        String translation = dictionary.get(key.toString());
        return StringUtils.isNullOrEmpty(translation) ? null : translation;
    }

    @Override
    public synchronized <T extends SessionCache> T getCache(Class<T> type)
    {
        T cache = type.cast(caches.get(type));
        if (cache == null)
        {
            cache = createCache(type);
            caches.put(type, cache);
            cache.init(this);
        }
        return cache;
    }

    /** The registered cache of the class, else (a core cache) a new instance of it. */
    private static <T extends SessionCache> T createCache(Class<T> type)
    {
        for (IConfigurationElement element : Extensions.elements(CACHES_POINT_ID))
        {
            String name = element.getAttribute("class"); //$NON-NLS-1$
            if (name != null && (name.equals(type.getName()) || name.endsWith(":" + type.getName()))) //$NON-NLS-1$
                return type.cast(Extensions.create(element));
        }
        try
        {
            return type.getConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("Cannot create session cache " + type.getName(), e); //$NON-NLS-1$
        }
    }

}
