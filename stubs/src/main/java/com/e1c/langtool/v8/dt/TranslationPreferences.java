// Stand-in for the translation core: a project's translation settings, read from <project>/project.properties
// (enablePersistentKeyMappingCache=true|false, keyMappingLanguage=<code>, default: defaultLanguage).
package com.e1c.langtool.v8.dt;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import org.eclipse.core.resources.IProject;

public class TranslationPreferences
{
    public TranslationProperties getTranslationProperties(IProject project)
    {
        Properties properties = new Properties();
        Path file = Paths.get(project.getLocation().toOSString(), "project.properties"); //$NON-NLS-1$
        if (Files.isRegularFile(file))
        {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8))
            {
                properties.load(reader);
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
        }
        return new TranslationProperties(properties);
    }

    public static final class TranslationProperties
    {
        private final Properties properties;

        TranslationProperties(Properties properties)
        {
            this.properties = properties;
        }

        public boolean isEnablePersistentKeyMappingCache()
        {
            return Boolean.parseBoolean(properties.getProperty("enablePersistentKeyMappingCache", "").trim()); //$NON-NLS-1$ //$NON-NLS-2$
        }

        public String getKeyMappingLanguage()
        {
            return properties.getProperty("keyMappingLanguage", properties.getProperty("defaultLanguage", "en")).trim(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
    }
}
