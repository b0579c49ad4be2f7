// Stand-in for the host: creates the host's stand-in services and binds each to the types the plug-in
// injects; the launcher registers every one of SERVICES as an OSGi service.
package com.e1c.langtool.host;

import com._1c.g5.v8.dt.bm.index.emf.BmEmfIndexManager;
import com._1c.g5.v8.dt.bm.index.emf.IBmEmfIndexManager;
import com._1c.g5.v8.dt.core.filesystem.IQualifiedNameFilePathConverter;
import com._1c.g5.v8.dt.core.filesystem.QualifiedNameFilePathConverter;
import com._1c.g5.v8.dt.core.naming.BmQualifiedNameProvider;
import com._1c.g5.v8.dt.core.platform.BmModelManager;
import com._1c.g5.v8.dt.core.platform.IBmModelManager;
import com._1c.g5.v8.dt.core.platform.IDerivedDataManagerProvider;
import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.core.platform.IV8ProjectManager;
import com._1c.g5.v8.dt.core.platform.ResourceLookup;
import com._1c.g5.v8.dt.core.platform.V8ProjectManager;
import com._1c.g5.v8.dt.form.service.naming.FormObjectDefaultNameProvider;
import com._1c.g5.v8.dt.form.service.naming.IFormObjectDefaultNameProvider;
import com._1c.g5.v8.dt.ql.dcs.resource.DependentQuerySchemaProvider;
import com._1c.g5.v8.dt.ql.dcs.resource.IDependentQuerySchemaProvider;
import com.e1c.langtool.collector.IFeatureValueCollectingService;
import com.e1c.langtool.converter.ConverterService;
import com.e1c.langtool.converter.IConverterService;
import com.e1c.langtool.emf.collector.IComputedNameService;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.emf.settings.IFeatureSettingsService;
import com.e1c.langtool.v8.dt.TranslationPreferences;
import com.e1c.langtool.v8.dt.collector.FeatureValueCollectingService;
import com.e1c.langtool.v8.dt.naming.FeatureKeyProvider;
import com.e1c.langtool.v8.dt.settings.FeatureSettingsService;
import com.e1c.langtool.v8.dt.sync.ITranslatedSymbolicNameService;
import com.e1c.langtool.v8.dt.sync.TranslatedSymbolicNameService;
import com.e1c.langtool.v8.dt.sync.naming.TranslatedTopObjectFqnGenerator;
import com.e1c.langtool.v8.dt.translator.ComputedNameService;
import com.e1c.langtool.v8.dt.translator.INamedEObjectNameProvider;
import com.e1c.langtool.v8.dt.translator.NamedEObjectNameProvider;
import com.e1c.langtool.v8.dt.translator.V8ObjectIdProvider;
import com.google.inject.AbstractModule;

import java.util.List;

import org.eclipse.xtext.naming.IQualifiedNameConverter;
import org.eclipse.xtext.naming.IQualifiedNameProvider;

final class HostServicesModule
    extends AbstractModule
{
    static final List<Class<?>> SERVICES = List.of(IFeatureSettingsService.class,
        IFeatureValueCollectingService.class, IComputedNameService.class, ITranslationFeatureKeyProvider.class,
        IConverterService.class, IBmModelManager.class, IResourceLookup.class, IV8ProjectManager.class,
        IDerivedDataManagerProvider.class, IQualifiedNameConverter.class, IQualifiedNameFilePathConverter.class,
        IFormObjectDefaultNameProvider.class, IBmEmfIndexManager.class, IQualifiedNameProvider.class,
        V8ObjectIdProvider.class, ITranslatedSymbolicNameService.class, TranslatedTopObjectFqnGenerator.class,
        INamedEObjectNameProvider.class, TranslationPreferences.class);

    @Override
    protected void configure()
    {
        BmModelManager models = new BmModelManager();
        ResourceLookup lookup = new ResourceLookup();
        V8ProjectManager projects = new V8ProjectManager(lookup);
        BmQualifiedNameProvider names = new BmQualifiedNameProvider();
        FeatureKeyProvider keys = new FeatureKeyProvider();
        ComputedNameService computedNames = new ComputedNameService();
        TranslatedTopObjectFqnGenerator fqnGenerator = new TranslatedTopObjectFqnGenerator();
        TranslationPreferences preferences = new TranslationPreferences();

        bind(BmModelManager.class).toInstance(models);
        bind(IBmModelManager.class).toInstance(models);
        bind(IResourceLookup.class).toInstance(lookup);
        bind(IV8ProjectManager.class).toInstance(projects);
        bind(IDerivedDataManagerProvider.class).toInstance(new IDerivedDataManagerProvider()
        {
        });
        bind(IQualifiedNameConverter.class).toInstance(new IQualifiedNameConverter.DefaultImpl());
        bind(IQualifiedNameFilePathConverter.class).toInstance(new QualifiedNameFilePathConverter());
        bind(IFormObjectDefaultNameProvider.class).toInstance(new FormObjectDefaultNameProvider());
        bind(IQualifiedNameProvider.class).toInstance(names);
        bind(IBmEmfIndexManager.class).toInstance(new BmEmfIndexManager(models, names));
        bind(IDependentQuerySchemaProvider.class).toInstance(new DependentQuerySchemaProvider());
        bind(IFeatureSettingsService.class).toInstance(new FeatureSettingsService());
        bind(ITranslationFeatureKeyProvider.class).toInstance(keys);
        bind(ComputedNameService.class).toInstance(computedNames);
        bind(IComputedNameService.class).toInstance(computedNames);
        bind(IFeatureValueCollectingService.class).toInstance(
            new FeatureValueCollectingService(keys, computedNames, projects, lookup));
        bind(TranslationPreferences.class).toInstance(preferences);
        bind(IConverterService.class).toInstance(new ConverterService(preferences));
        bind(TranslatedTopObjectFqnGenerator.class).toInstance(fqnGenerator);
        bind(ITranslatedSymbolicNameService.class).toInstance(new TranslatedSymbolicNameService(fqnGenerator));
        bind(INamedEObjectNameProvider.class).toInstance(new NamedEObjectNameProvider());
        bind(V8ObjectIdProvider.class).toInstance(new V8ObjectIdProvider());
    }
}
