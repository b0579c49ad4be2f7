// Stand-in for the translation core: a source a registered collector factory supports goes to its
// collectors; any other goes to a generic collector of the multi-language strings (interface strings) of the
// object and its contents, and of the explicit aliases of query sources and columns (model strings).
package com.e1c.langtool.v8.dt.collector;

import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.core.platform.IV8ProjectManager;
import com._1c.g5.v8.dt.ql.model.QlPackage;
import com.e1c.langtool.Extensions;
import com.e1c.langtool.TranslationSource;
import com.e1c.langtool.collector.FeatureCollectorFactory;
import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.collector.FeatureValueCollector;
import com.e1c.langtool.collector.ICollectingParameters;
import com.e1c.langtool.collector.IFeatureValueCollectingService;
import com.e1c.langtool.emf.collector.IComputedNameService;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.v8.dt.ql.translator.QlTextEditor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

public class FeatureValueCollectingService
    implements IFeatureValueCollectingService
{
    public static final String POINT_ID = "com.e1c.langtool.collectorFactories"; //$NON-NLS-1$

    /** The alias of a query source and of a query column, each with the offset of its written text. */
    private static final EAttribute[][] ALIASES = {
        { QlPackage.Literals.QUERY_SCHEMA_SOURCE__ALIAS, QlPackage.Literals.QUERY_SCHEMA_SOURCE__ALIAS_OFFSET },
        { QlPackage.Literals.QUERY_SCHEMA_COLUMN__ALIAS, QlPackage.Literals.QUERY_SCHEMA_COLUMN__ALIAS_OFFSET } };

    private final Supplier<List<FeatureCollectorFactory>> factories =
        Extensions.lazy(POINT_ID, FeatureCollectorFactory.class);

    private final ITranslationFeatureKeyProvider keyProvider;

    private final IComputedNameService computedNameService;

    private final IV8ProjectManager projectManager;

    private final IResourceLookup resourceLookup;

    public FeatureValueCollectingService(ITranslationFeatureKeyProvider keyProvider,
        IComputedNameService computedNameService, IV8ProjectManager projectManager, IResourceLookup resourceLookup)
    {
        this.keyProvider = keyProvider;
        this.computedNameService = computedNameService;
        this.projectManager = projectManager;
        this.resourceLookup = resourceLookup;
    }

    /** The first registered factory that supports the object, or null. */
    private FeatureCollectorFactory findFactory(Object object)
    {
        return factories.get().stream().filter(f -> f.isSupport(object)).findFirst().orElse(null);
    }

    @Override
    public void forEachCollected(TranslationSource source, ICollectingParameters parameters, IProgressMonitor monitor,
        BiConsumer<Object, FeatureValue> action)
    {
        EObject object = source.getObject();
        FeatureCollectorFactory factory = findFactory(object);
        if (factory == null)
        {
            collectStrings(object, parameters, monitor, action);
            return;
        }
        Set<FeatureValueCollector> collectors = factory.createCollectors(object, parameters, action);
        SubMonitor subMonitor = SubMonitor.convert(monitor, collectors.size());
        for (FeatureValueCollector collector : collectors)
            collector.process(subMonitor.newChild(1));
    }

    private void collectStrings(EObject source, ICollectingParameters parameters, IProgressMonitor monitor,
        BiConsumer<Object, FeatureValue> action)
    {
        String language = FeaturesCollectorUtil.getDefaultLanguageCode(source, projectManager);
        IFile file = resourceLookup.getPlatformResource(source);
        List<EObject> objects = new ArrayList<>(List.of(source));
        source.eAllContents().forEachRemaining(objects::add);
        for (EObject object : objects)
        {
            if (monitor != null && monitor.isCanceled())
                return;
            for (EReference reference : object.eClass().getEAllContainments())
            {
                EFeatureSettings settings = FeaturesCollectorUtil.getLanguageMapSettings(reference);
                if (parameters.isCollectInterfaceStrings() && settings != null)
                {
                    FeaturesCollectorUtil.emit(object, settings,
                        FeaturesCollectorUtil.getString(object, settings, language), file, keyProvider,
                        computedNameService, action);
                }
            }
            for (EAttribute[] alias : ALIASES)
            {
                if (parameters.isCollectModelStrings() && alias[0].getEContainingClass().isInstance(object)
                    && (Integer)object.eGet(alias[1]) >= 0)
                {
                    FeaturesCollectorUtil.emit(object, QlTextEditor.getAliasSettings(alias[0]),
                        (String)object.eGet(alias[0]), file, keyProvider, computedNameService, action);
                }
            }
        }
    }
}
