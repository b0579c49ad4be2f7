// Stand-in for the translation core: one converter manager per project; a manager's language is the
// project's keyMappingLanguage (project.properties, else its defaultLanguage), and it records literal
// translations in memory ("<project-relative path>:<literal>" -> translation).
package com.e1c.langtool.converter;

import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.v8.dt.TranslationPreferences;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

public class ConverterService
    implements IConverterService
{
    private final TranslationPreferences preferences;

    private final Map<IProject, Manager> managers = new ConcurrentHashMap<>();

    public ConverterService(TranslationPreferences preferences)
    {
        this.preferences = preferences;
    }

    @Override
    public Manager getManager(IProject project)
    {
        return managers.computeIfAbsent(project,
            p -> new Manager(new TranslateLanguage(preferences.getTranslationProperties(p).getKeyMappingLanguage())));
    }

    public static final class Manager
        implements IConverterManager
    {
        private final TranslateLanguage language;

        private final Map<String, String> literals = new TreeMap<>();

        Manager(TranslateLanguage language)
        {
            this.language = language;
        }

        @Override
        public TranslateLanguage getLanguage()
        {
            return language;
        }

        @Override
        public synchronized void updateStringLiteralParams(IPath path, String literal, String translation)
        {
            literals.put(path + ":" + literal, translation); //$NON-NLS-1$
        }

        /** The recorded translations, "<path>:<literal>" -> translation. */
        public synchronized Map<String, String> getStringLiterals()
        {
            return new TreeMap<>(literals);
        }
    }
}
