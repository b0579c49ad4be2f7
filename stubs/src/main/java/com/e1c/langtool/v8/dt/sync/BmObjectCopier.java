// Stand-in for the translation core: copies a top object with its contents for the target project; a string
// the settings service names translatable (or a choice filter name) takes its translation, and a language
// map gets the translation (keyed as the collectors key it) under the target's default language. A query text
// behind a delegating feature (V8ObjectIdProvider) is rewritten by QlTextEditor when language or script changes.
package com.e1c.langtool.v8.dt.sync;

import com._1c.g5.v8.bm.core.IBmNamespace;
import com._1c.g5.v8.bm.core.IBmPlatformTransaction;
import com._1c.g5.v8.dt.platform.version.Version;
import com._1c.g5.v8.dt.ql.model.QlPackage;
import com._1c.g5.v8.dt.ql.model.QuerySchema;
import com.e1c.langtool.Extensions;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.emf.settings.IFeatureSettingsService;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.v8.dt.collector.FeaturesCollectorUtil;
import com.e1c.langtool.v8.dt.md.sync.AbstractChoiceParameterLinkFilterTranslationProvider;
import com.e1c.langtool.v8.dt.ql.translator.QlTextEditor;
import com.e1c.langtool.v8.dt.sync.naming.TranslatedTopObjectFqnGenerator;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;
import com.e1c.langtool.v8.dt.translator.V8ObjectIdProvider;
import com.google.inject.Inject;

import java.util.List;
import java.util.stream.Stream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class BmObjectCopier
    extends EcoreUtil.Copier
{
    private static final long serialVersionUID = 1L;

    protected final transient IProject project;

    protected final transient IBmPlatformTransaction transaction;

    protected final transient EObject sourceRoot;

    protected final transient IProjectTranslationProvider translationProvider;

    protected final transient IBmNamespace targetNamespace;

    protected final transient Version runtimeVersion;

    @Inject
    protected transient TranslatedTopObjectFqnGenerator fqnGenerator;

    private transient List<AbstractChoiceParameterLinkFilterTranslationProvider> filterProviders;

    @Inject
    private transient IFeatureSettingsService settingsService;

    @Inject
    private transient V8ObjectIdProvider objectIdProvider;

    public BmObjectCopier(IProject project, IBmPlatformTransaction transaction, EObject sourceRoot,
        IProjectTranslationProvider translationProvider, IBmNamespace targetNamespace, Version runtimeVersion)
    {
        this.project = project;
        this.transaction = transaction;
        this.sourceRoot = sourceRoot;
        this.translationProvider = translationProvider;
        this.targetNamespace = targetNamespace;
        this.runtimeVersion = runtimeVersion;
    }

    /** The translated copy of the source root, its references set. */
    public EObject copy()
    {
        EObject result = copy(sourceRoot);
        copyReferences();
        return result;
    }

    @Override
    protected void copyAttribute(EAttribute eAttribute, EObject eObject, EObject copyEObject)
    {
        super.copyAttribute(eAttribute, eObject, copyEObject);
        if (eAttribute.isMany() || !(eObject.eGet(eAttribute) instanceof String))
            return;
        AbstractChoiceParameterLinkFilterTranslationProvider filter = getFilterProvider(eObject, eAttribute);
        EFeatureSettings settings = filter == null ? getSettings(eObject, eAttribute) : null;
        String translation = filter != null ? filter.getTranslation(eObject, translationProvider)
            : settings == null ? null : translationProvider.getTranslation(eObject, settings, getLanguage());
        if (translation == null && filter == null && settings == null && (translationProvider.getProject()
            .isChangeDefaultLanguage() || translationProvider.getProject().isChangeScriptVariant()))
            translation = translateQuery(eObject, eAttribute);
        if (StringUtils.isNotEmpty(translation))
            copyEObject.eSet(eAttribute, translation);
    }

    /** The registered filter translation provider of the object's attribute, or null. */
    private AbstractChoiceParameterLinkFilterTranslationProvider getFilterProvider(EObject object, EAttribute attribute)
    {
        if (filterProviders == null)
            filterProviders = Extensions.create(AbstractChoiceParameterLinkFilterTranslationProvider.POINT_ID,
                AbstractChoiceParameterLinkFilterTranslationProvider.class);
        return filterProviders.stream().filter(p -> p.getNameFeature() == attribute && p.isSupported(object))
            .findFirst().orElse(null);
    }

    /** The rewritten text of a query the attribute holds, or null. */
    private String translateQuery(EObject eObject, EAttribute eAttribute)
    {
        Object schema = objectIdProvider.resolveObject(eObject, eAttribute, QlPackage.Literals.QUERY_SCHEMA);
        if (!(schema instanceof QuerySchema))
            return null;
        QlTextEditor editor = QlTextEditor.create(translationProvider, (QuerySchema)schema, true);
        editor.process(new NullProgressMonitor());
        return editor.getProcessedText();
    }

    @Override
    protected void copyContainment(EReference eReference, EObject eObject, EObject copyEObject)
    {
        super.copyContainment(eReference, eObject, copyEObject);
        // settings are equal per feature, so a provider's setting of the map gives the same translation
        EFeatureSettings settings = FeaturesCollectorUtil.getLanguageMapSettings(eReference);
        String translation =
            settings == null ? null : translationProvider.getTranslation(eObject, settings, getLanguage());
        if (StringUtils.isNotEmpty(translation))
        {
            @SuppressWarnings("unchecked")
            EMap<String, String> map = (EMap<String, String>)copyEObject.eGet(eReference);
            map.put(getLanguage().getLanguageCode(), translation);
        }
    }

    private TranslateLanguage getLanguage()
    {
        return translationProvider.getProject().getDefaultLanguage();
    }

    /** The object's translatable setting of the feature, or null. */
    private EFeatureSettings getSettings(EObject object, EStructuralFeature feature)
    {
        return Stream.concat(settingsService.getModelSettings(object).stream(),
            settingsService.getInterfaceSettings(object).stream())
            .filter(s -> s.getEFeature() == feature)
            .findFirst()
            .orElse(null);
    }
}
