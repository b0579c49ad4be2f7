// Stand-in for the host IDE: reads a project's settings from <project>/project.properties
// (scriptVariant=English|Russian, defaultLanguage=<language code>).
package com._1c.g5.v8.dt.core.platform;

import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

public class V8ProjectManager
    implements IV8ProjectManager
{
    private final IResourceLookup resourceLookup;

    private final Map<IProject, IV8Project> projects = new ConcurrentHashMap<>();

    public V8ProjectManager(IResourceLookup resourceLookup)
    {
        this.resourceLookup = resourceLookup;
    }

    @Override
    public IV8Project getProject(IProject project)
    {
        return project == null ? null : projects.computeIfAbsent(project, V8ProjectManager::read);
    }

    @Override
    public IV8Project getProject(EObject object)
    {
        return getProject(resourceLookup.getProject(object));
    }

    private static IV8Project read(IProject project)
    {
        Properties properties = new Properties();
        Path file = Paths.get(project.getLocation().toOSString(), "project.properties");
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
        // A missing file or key still gives a project, English with language code en, and the
        // first read is kept for good; the host IDE takes these from the configuration.
        ScriptVariant variant = ScriptVariant.get(properties.getProperty("scriptVariant", "English").trim());
        if (variant == null)
            throw new IllegalArgumentException("Unknown scriptVariant in " + file);
        return new V8Project(project, variant, properties.getProperty("defaultLanguage", "en").trim());
    }

    private record V8Project(IProject getProject, ScriptVariant getScriptVariant, String getDefaultLanguageCode)
        implements IV8Project
    {
    }
}
