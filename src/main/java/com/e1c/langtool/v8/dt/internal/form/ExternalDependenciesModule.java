/*
 * Builds the dependency bindings for the form plugin's Guice injector. Almost every binding maps a
 * type from the platform, the translation core or Xtext to an implementation obtained through the
 * base module's toService mechanism. The one exception is the dependent query schema provider. It
 * is looked up from the Xtext resource service provider registered for qldcs resources. The plugin
 * passed to the constructor is handed to the base module, and the bindings themselves are declared
 * only in doConfigure.
 */
package com.e1c.langtool.v8.dt.internal.form;

import com._1c.g5.v8.dt.bm.index.emf.IBmEmfIndexManager;
import com._1c.g5.v8.dt.core.filesystem.IProjectFileSystemSupportProvider;
import com._1c.g5.v8.dt.core.filesystem.IQualifiedNameFilePathConverter;
import com._1c.g5.v8.dt.core.naming.ISymbolicNameService;
import com._1c.g5.v8.dt.core.naming.ITopObjectFqnGenerator;
import com._1c.g5.v8.dt.core.platform.IBmModelManager;
import com._1c.g5.v8.dt.core.platform.IConfigurationProvider;
import com._1c.g5.v8.dt.core.platform.IDerivedDataManagerProvider;
import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.core.platform.IV8ProjectManager;
import com._1c.g5.v8.dt.form.service.naming.IFormObjectDefaultNameProvider;
import com._1c.g5.v8.dt.md.IExternalPropertyManagerRegistry;
import com._1c.g5.v8.dt.md.typeinfo.IMdTypeIndex;
import com._1c.g5.v8.dt.platform.version.IRuntimeVersionSupport;
import com._1c.g5.v8.dt.ql.dcs.resource.IDependentQuerySchemaProvider;
import com._1c.g5.wiring.AbstractServiceAwareModule;
import com.e1c.langtool.collector.IFeatureValueCollectingService;
import com.e1c.langtool.converter.IConverterService;
import com.e1c.langtool.emf.collector.IComputedNameService;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.emf.settings.IFeatureSettingsService;
import com.e1c.langtool.v8.dt.TranslationPreferences;
import com.e1c.langtool.v8.dt.sync.EmfObjectProvider;
import com.e1c.langtool.v8.dt.sync.ITranslatedSymbolicNameService;
import com.e1c.langtool.v8.dt.sync.naming.TranslatedTopObjectFqnGenerator;
import com.e1c.langtool.v8.dt.translator.IComputedNameTranslationService;
import com.e1c.langtool.v8.dt.translator.INamedEObjectNameProvider;
import com.e1c.langtool.v8.dt.translator.V8ObjectIdProvider;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.xtext.naming.IQualifiedNameConverter;
import org.eclipse.xtext.naming.IQualifiedNameProvider;
import org.eclipse.xtext.resource.IResourceServiceProvider;

/**
 * Package-private, so only code in this package can create it when building the injector.
 */
class ExternalDependenciesModule extends AbstractServiceAwareModule
{
    /**
     * The plugin is needed by the superclass, which uses it when resolving the toService bindings
     * declared below.
     */
    public ExternalDependenciesModule(Plugin plugin)
    {
        super(plugin);
    }

    /*
     * This method is called upon injector creation. You should put all your
     * bindings here.
     */
    @Override
    protected void doConfigure()
    {
        // With toService, this module creates no implementation itself. Every listed type must
        // therefore be supplied from outside, or injection of it fails when requested.
        bind(IFeatureSettingsService.class).toService();
        
        bind(IFeatureValueCollectingService.class).toService();
        bind(IComputedNameService.class).toService();
        bind(ITranslationFeatureKeyProvider.class).toService();
        bind(IConverterService.class).toService();
        bind(IConfigurationProvider.class).toService();
        bind(IBmModelManager.class).toService();
        bind(IResourceLookup.class).toService();
        bind(IV8ProjectManager.class).toService();
        bind(IProjectFileSystemSupportProvider.class).toService();
        bind(IDerivedDataManagerProvider.class).toService();
        bind(ITopObjectFqnGenerator.class).toService();
        bind(IRuntimeVersionSupport.class).toService();
        bind(ISymbolicNameService.class).toService();
        bind(IQualifiedNameConverter.class).toService();
        bind(IQualifiedNameFilePathConverter.class).toService();
        bind(IExternalPropertyManagerRegistry.class).toService();
        bind(IFormObjectDefaultNameProvider.class).toService();
        bind(IMdTypeIndex.class).toService();
        bind(IBmEmfIndexManager.class).toService();
        bind(IQualifiedNameProvider.class).toService();
        
        // Query schema provider is taken from the Xtext resource service provider of *.qldcs resources
        IResourceServiceProvider rsp = IResourceServiceProvider.Registry.INSTANCE
            .getResourceServiceProvider(URI.createURI("*.qldcs")); //$NON-NLS-1$
        // The registry lookup happens once, when doConfigure runs, and picks the provider
        // registered for the qldcs extension. The lambda then asks that captured provider for a
        // new schema provider each time one is injected, rather than binding a single instance.
        bind(IDependentQuerySchemaProvider.class).toProvider(() -> rsp.get(IDependentQuerySchemaProvider.class));
                
        // These bindings cover translation-specific types. Several of them are concrete classes
        // rather than interfaces, so injection points must name exactly these classes.
        bind(V8ObjectIdProvider.class).toService();
        bind(IComputedNameTranslationService.class).toService();
        bind(ITranslatedSymbolicNameService.class).toService();
        bind(TranslatedTopObjectFqnGenerator.class).toService();
        bind(EmfObjectProvider.class).toService();
        bind(INamedEObjectNameProvider.class).toService();
        bind(TranslationPreferences.class).toService();
    }
}
