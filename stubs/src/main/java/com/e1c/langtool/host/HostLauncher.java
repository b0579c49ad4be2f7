// Stand-in for the host: the launcher that plays the IDE's part. It starts embedded Equinox with the host's
// stand-in services, starts the plug-in's activator, creates its plugin.xml contributions through the
// extension registry and runs one command on a project folder.
package com.e1c.langtool.host;

import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.dt.core.platform.BmModelManager;
import com._1c.g5.v8.dt.core.platform.IV8ProjectManager;
import com._1c.g5.v8.dt.form.model.Form;
import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;
import com._1c.g5.v8.dt.platform.version.Version;
import com._1c.g5.v8.dt.ql.dcs.resource.IDependentQuerySchemaProvider;
import com._1c.g5.v8.dt.ql.dcs.resource.QlDcsResourceServiceProvider;
import com.e1c.langtool.Extensions;
import com.e1c.langtool.collector.CollectingParameters;
import com.e1c.langtool.collector.FeatureCollectorFactory;
import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.collector.FeatureValueCollector;
import com.e1c.langtool.converter.ConverterService;
import com.e1c.langtool.converter.IConverterService;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.settings.FeatureSettings;
import com.e1c.langtool.settings.FeatureSettingsContributor;
import com.e1c.langtool.v8.dt.collector.FeatureValueCollectingService;
import com.e1c.langtool.v8.dt.sync.AbstractBmObjectSynchronizer;
import com.e1c.langtool.v8.dt.sync.BmSyncSession;
import com.e1c.langtool.v8.dt.sync.ITranslatedSymbolicNameService;
import com.e1c.langtool.v8.dt.sync.ReplacebleExternalPropertySynchronizer;
import com.e1c.langtool.v8.dt.translator.ComputedNameService;
import com.e1c.langtool.v8.dt.translator.ProjectTranslationProvider;
import com.google.inject.Guice;
import com.google.inject.Injector;

import java.io.InputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ServiceLoader;
import java.util.jar.Manifest;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.LocalProject;
import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xtext.resource.IResourceServiceProvider;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

public final class HostLauncher
    implements AutoCloseable
{
    private static final String USAGE = String.join(System.lineSeparator(), "usage: HostLauncher", //$NON-NLS-1$
        "       HostLauncher collect <project> [--no-model-strings] [--no-interface-strings] [--no-child-objects]", //$NON-NLS-1$
        "       HostLauncher translate <project> <dictionary> <target> <language> <English|Russian>"); //$NON-NLS-1$

    private static final Object TOKEN = new Object();

    private final Framework framework;

    private final Injector services;

    private final Plugin plugin;

    /** Each contribution of plugin.xml: its extension point, its "class" attribute and the created object. */
    private final List<Contribution> contributions = new ArrayList<>();

    public record Contribution(String point, String className, Object instance)
    {
    }

    private HostLauncher() throws Exception
    {
        Map<String, String> config = new HashMap<>();
        config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("host-osgi").toString()); //$NON-NLS-1$
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
        framework.start();
        BundleContext context = framework.getBundleContext();

        // 1. the host's services, registered in the system bundle context
        services = Guice.createInjector(new HostServicesModule());
        for (Class<?> type : HostServicesModule.SERVICES)
            context.registerService(type.getName(), services.getInstance(type), null);

        // 2. the plug-in's activator, named in its manifest, started with the system bundle's context
        plugin = (Plugin)Class.forName(readActivator()).getDeclaredConstructor().newInstance();
        // Under OSGi the framework itself calls a bundle's activator with that bundle's own
        // BundleContext. Here the activator class is found through the class path, created by
        // reflection and started with the system bundle's context, so whatever it registers or
        // looks up goes through the system bundle.
        plugin.start(context);

        // 3. the query schema provider of *.qldcs resources
        IResourceServiceProvider.Registry.INSTANCE.getExtensionToFactoryMap().put("qldcs", //$NON-NLS-1$
            new QlDcsResourceServiceProvider(services.getInstance(IDependentQuerySchemaProvider.class)));

        // 4. the core's extension points and the plug-in's contributions, created as the registry does
        IExtensionRegistry registry = RegistryFactory.createRegistry(null, TOKEN, null);
        RegistryFactory.setDefaultRegistryProvider(() -> registry);
        addContribution(registry, "com/e1c/langtool/plugin.xml", "com.e1c.langtool"); //$NON-NLS-1$ //$NON-NLS-2$
        addContribution(registry, "plugin.xml", plugin.getBundle().getSymbolicName()); //$NON-NLS-1$
        for (IExtensionPoint point : registry.getExtensionPoints())
        {
            for (IConfigurationElement element : point.getConfigurationElements())
                contributions.add(new Contribution(point.getUniqueIdentifier(), element.getAttribute("class"), //$NON-NLS-1$
                    element.createExecutableExtension("class"))); //$NON-NLS-1$
        }
    }

    public static HostLauncher start() throws Exception
    {
        return new HostLauncher();
    }

    public List<Contribution> getContributions()
    {
        return contributions;
    }

    public <T> T getService(Class<T> type)
    {
        return services.getInstance(type);
    }

    @Override
    public void close() throws Exception
    {
        plugin.stop(framework.getBundleContext());
        RegistryFactory.getRegistry().stop(TOKEN);
        org.eclipse.core.internal.registry.RegistryProviderFactory.releaseDefault();
        framework.stop();
        framework.waitForStop(10000);
    }

    private static String readActivator() throws Exception
    {
        var urls = HostLauncher.class.getClassLoader().getResources("META-INF/MANIFEST.MF"); //$NON-NLS-1$
        while (urls.hasMoreElements())
        {
            try (InputStream in = urls.nextElement().openStream())
            {
                String activator = new Manifest(in).getMainAttributes().getValue("Bundle-Activator"); //$NON-NLS-1$
                if (activator != null && activator.startsWith("com.e1c.langtool.")) //$NON-NLS-1$
                    return activator;
            }
        }
        throw new IllegalStateException("No plug-in manifest with a Bundle-Activator on the class path"); //$NON-NLS-1$
    }

    private static void addContribution(IExtensionRegistry registry, String resource, String contributor)
        throws Exception
    {
        try (InputStream in = HostLauncher.class.getClassLoader().getResourceAsStream(resource))
        {
            if (in == null)
                throw new IllegalStateException("Missing " + resource); //$NON-NLS-1$
            registry.addContribution(in, ContributorFactorySimple.createContributor(contributor), false, resource,
                null, TOKEN);
        }
    }

    /** The created contributions of the extension point that are of the given type. */
    private <T> List<T> contributed(String point, Class<T> type)
    {
        return contributions.stream().filter(c -> c.point().equals(point)).map(Contribution::instance)
            .filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    /** Lists the contributions and the feature settings the settings contributors give. */
    public void list(PrintStream out)
    {
        for (Contribution contribution : contributions)
            out.println("contribution " + contribution.point() + " " + contribution.instance().getClass().getName()); //$NON-NLS-1$ //$NON-NLS-2$
        for (Contribution contribution : contributions)
        {
            if (contribution.instance() instanceof FeatureSettingsContributor)
            {
                for (FeatureSettings settings : ((FeatureSettingsContributor)contribution.instance()).getFeatureSettings())
                    out.println("setting " + settings); //$NON-NLS-1$
            }
        }
    }

    /** Top objects of the project's forms, in file order. */
    public List<IBmObject> loadForms(IProject project, PrintStream out)
    {
        BmModelManager modelManager = services.getInstance(BmModelManager.class);
        List<IBmObject> forms = new ArrayList<>();
        for (Resource resource : modelManager.getResourceSet(project).getResources())
        {
            if (!resource.getErrors().isEmpty())
                out.println("skipped " + resource.getURI() + ": " + resource.getErrors().get(0).getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
            else if (!resource.getContents().isEmpty() && resource.getContents().get(0) instanceof Form)
                forms.add((IBmObject)resource.getContents().get(0));
        }
        forms.sort(Comparator.comparing(IBmObject::bmGetFqn));
        return forms;
    }

    public void collect(IProject project, CollectingParameters parameters, PrintStream out)
    {
        List<FeatureCollectorFactory> factories =
            contributed(FeatureValueCollectingService.POINT_ID, FeatureCollectorFactory.class);
        for (IBmObject form : loadForms(project, out))
        {
            List<FeatureCollectorFactory> supporting =
                factories.stream().filter(f -> f.isSupport(form)).collect(Collectors.toList());
            if (supporting.isEmpty())
                out.println("skipped " + form.bmGetFqn() + ": no collector factory supports it"); //$NON-NLS-1$ //$NON-NLS-2$
            for (FeatureCollectorFactory factory : supporting)
            {
                for (FeatureValueCollector collector : factory.createCollectors(form, parameters,
                    (object, value) -> print(out, form, value)))
                    collector.process(new NullProgressMonitor());
            }
        }
    }

    private static void print(PrintStream out, IBmObject form, FeatureValue value)
    {
        out.println(String.join("\t", form.bmGetFqn(), String.valueOf(value.getKey()), //$NON-NLS-1$
            value.getSettings().getName(), value.getValue(), value.isComputed() ? "computed" : "-")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public void translate(IProject source, Map<String, String> dictionary, IProject target, String language,
        ScriptVariant scriptVariant, PrintStream out) throws Exception
    {
        ProjectTranslationProvider provider = new ProjectTranslationProvider(source, target, language, scriptVariant,
            dictionary, services.getInstance(IV8ProjectManager.class),
            services.getInstance(ITranslationFeatureKeyProvider.class), services.getInstance(ComputedNameService.class));
        ITranslatedSymbolicNameService symbolicNames = services.getInstance(ITranslatedSymbolicNameService.class);
        for (IBmObject form : loadForms(source, out))
        {
            for (AbstractBmObjectSynchronizer synchronizer : contributed(Extensions.SYNCHRONIZERS_POINT_ID,
                AbstractBmObjectSynchronizer.class))
            {
                EObject copy = synchronizer.synchronize(form, provider, new Version(1, 0, 0));
                out.println("written " + copy.eResource().getURI()); //$NON-NLS-1$
                printReferences(out, copy, symbolicNames, provider);
                copy.eAllContents().forEachRemaining(o -> printReferences(out, o, symbolicNames, provider));
            }
        }
        ((ConverterService)services.getInstance(IConverterService.class)).getManager(source).getStringLiterals()
            .forEach((literal, translation) -> out.println("key mapping " + literal + " = " + translation)); //$NON-NLS-1$ //$NON-NLS-2$
        BmSyncSession session = new BmSyncSession(provider);
        try (Stream<Path> files = Files.walk(Path.of(source.getLocation().toOSString())))
        {
            for (Path file : (Iterable<Path>)files.filter(Files::isRegularFile).sorted()::iterator)
            {
                IFile sourceFile = source.getFile(
                    Path.of(source.getLocation().toOSString()).relativize(file).toString().replace('\\', '/'));
                for (ReplacebleExternalPropertySynchronizer synchronizer : contributed(
                    Extensions.SYNCHRONIZERS_POINT_ID, ReplacebleExternalPropertySynchronizer.class))
                {
                    for (IResource copied : synchronizer.synchronize(sourceFile,
                        provider.getProject().getSourceProject(), provider.getProject(), session, new NullProgressMonitor()))
                        out.println("copied " + sourceFile.getFullPath() + " -> " + copied.getFullPath()); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }
    }

    private static void printReferences(PrintStream out, EObject object, ITranslatedSymbolicNameService names,
        ProjectTranslationProvider provider)
    {
        for (EReference reference : object.eClass().getEAllReferences())
        {
            if (reference.isContainment() || reference.isContainer() || !object.eIsSet(reference))
                continue;
            Object value = object.eGet(reference, false);
            for (Object target : value instanceof List<?> ? (List<?>)value : List.of(value))
            {
                String name = names.generateSymbolicName((EObject)target, object, reference, provider);
                out.println("reference " + object.eClass().getName() + "." + reference.getName() + " = " + name); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
        }
    }

    public static Map<String, String> readDictionary(Path file) throws Exception
    {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8))
        {
            properties.load(reader);
        }
        Map<String, String> dictionary = new HashMap<>();
        properties.forEach((key, value) -> dictionary.put((String)key, (String)value));
        return dictionary;
    }

    public static int run(String[] args, PrintStream out) throws Exception
    {
        String command = args.length == 0 ? "" : args[0]; //$NON-NLS-1$
        if (!List.of("", "collect", "translate").contains(command) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            || command.equals("collect") && args.length < 2 || command.equals("translate") && args.length != 6) //$NON-NLS-1$ //$NON-NLS-2$
        {
            out.println(USAGE);
            return 2;
        }
        ScriptVariant scriptVariant = command.equals("translate") ? ScriptVariant.get(args[5]) : null; //$NON-NLS-1$
        if (command.equals("translate") && (scriptVariant == null || !Files.isRegularFile(Path.of(args[2])))) //$NON-NLS-1$
        {
            out.println(scriptVariant == null ? "unknown script variant: " + args[5] : "no dictionary: " + args[2]); //$NON-NLS-1$ //$NON-NLS-2$
            out.println(USAGE);
            return 2;
        }
        try (HostLauncher host = start())
        {
            if (command.isEmpty())
            {
                host.list(out);
            }
            else if (command.equals("collect")) //$NON-NLS-1$
            {
                CollectingParameters parameters = new CollectingParameters();
                List<String> options = List.of(args).subList(2, args.length);
                parameters.setCollectModelStrings(!options.contains("--no-model-strings")); //$NON-NLS-1$
                parameters.setCollectInterfaceStrings(!options.contains("--no-interface-strings")); //$NON-NLS-1$
                parameters.setCollectChildObjects(!options.contains("--no-child-objects")); //$NON-NLS-1$
                host.collect(new LocalProject(Path.of(args[1])), parameters, out);
            }
            else
            {
                Files.createDirectories(Path.of(args[3]));
                host.translate(new LocalProject(Path.of(args[1])), readDictionary(Path.of(args[2])),
                    new LocalProject(Path.of(args[3])), args[4], scriptVariant, out);
            }
        }
        return 0;
    }

    public static void main(String[] args) throws Exception
    {
        int status = run(args, System.out);
        System.exit(status);
    }
}
