package com.e1c.langtool.v8.dt.form;

import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.dt.form.model.Form;
import com._1c.g5.v8.dt.mcore.NamedElement;
import com.e1c.langtool.host.HostLauncher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.eclipse.core.resources.LocalProject;
import org.eclipse.emf.ecore.EObject;

/**
 * The sample project as the host launcher loads it, and the launcher's commands run on it.
 */
public final class SampleHost
{
    public static final Path SAMPLE = Path.of("stubs/sample/Sample"); //$NON-NLS-1$

    public static final Path DICTIONARY = Path.of("stubs/sample/Sample-ru.properties"); //$NON-NLS-1$

    private SampleHost()
    {
    }

    /** Runs one launcher command (a host of its own) and returns what it printed. */
    public static String run(String... args) throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (PrintStream out = new PrintStream(bytes, true, StandardCharsets.UTF_8))
        {
            HostLauncher.run(args, out);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    /** The sample form, loaded by the given (started) host. */
    public static Form form(HostLauncher host)
    {
        IBmObject form = host.loadForms(new LocalProject(SAMPLE), System.out).get(0);
        return (Form)form;
    }

    /** The named element of the given type and name under the root. */
    public static <T extends NamedElement> T find(EObject root, Class<T> type, String name)
    {
        for (var it = root.eAllContents(); it.hasNext();)
        {
            EObject object = it.next();
            if (type.isInstance(object) && name.equals(((NamedElement)object).getName()))
                return type.cast(object);
        }
        throw new AssertionError("No " + name); //$NON-NLS-1$
    }

    /** The created plugin.xml contribution of the given class. */
    public static <T> T contribution(HostLauncher host, Class<T> type)
    {
        return host.getContributions().stream().map(HostLauncher.Contribution::instance)
            .filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }
}
