/*
 * Adjusts form-model values while the base copier copies a form into the target namespace, but
 * only when the translation project changes the default language or the script variant.
 * copyAttribute intercepts several kinds of attribute. Dynamic list query text and key fields are
 * taken from FormDynamicListInfoCache. Data path segments are taken from
 * DataPathSegmentsTranslationCache, and choice parameter names get the target filter prefix. For
 * formatted decoration titles, copyContainment collects link translations from the source
 * default-language text, then rewrites every language entry of the copied title through
 * translateLinks.
 */
package com.e1c.langtool.v8.dt.form.sync;

import com._1c.g5.v8.bm.core.IBmNamespace;
import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.bm.core.IBmPlatformTransaction;
import com._1c.g5.v8.dt.bm.index.emf.IBmEmfIndexManager;
import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.form.model.AbstractDataPath;
import com._1c.g5.v8.dt.form.model.DataPathReferredObject;
import com._1c.g5.v8.dt.form.model.Decoration;
import com._1c.g5.v8.dt.form.model.DynamicListExtInfo;
import com._1c.g5.v8.dt.form.model.FormPackage;
import com._1c.g5.v8.dt.form.model.MultiLanguageDataPath;
import com._1c.g5.v8.dt.metadata.common.CommonPackage;
import com._1c.g5.v8.dt.metadata.mdclass.MdClassPackage;
import com._1c.g5.v8.dt.platform.version.Version;
import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.ContextTranslationKeyImpl;
import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.common.Pair;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.converter.IConverterManager;
import com.e1c.langtool.converter.IConverterService;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.v8.dt.TranslationPreferences;
import com.e1c.langtool.v8.dt.form.FormUtil;
import com.e1c.langtool.v8.dt.form.settings.FormFeatureSettings;
import com.e1c.langtool.v8.dt.form.translator.DataPathSegmentsTranslationCache;
import com.e1c.langtool.v8.dt.form.translator.FormDynamicListInfoCache;
import com.e1c.langtool.v8.dt.internal.form.FormPlugin;
import com.e1c.langtool.v8.dt.md.MdTranslateUtil;
import com.e1c.langtool.v8.dt.platform.ITranslateV8Project;
import com.e1c.langtool.v8.dt.sync.BmObjectCopier;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;
import com.google.inject.Inject;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.ReplaceEdit;
import org.eclipse.xtext.naming.QualifiedName;
import org.eclipse.xtext.resource.IEObjectDescription;

public class FormObjectCopier
    extends BmObjectCopier
{

    /**
     * Supplies the feature key prefix that copyDecoration extends with each link's text to build
     * its translation key.
     */
    @Inject
    private transient ITranslationFeatureKeyProvider featureKeyProvider;

    @Inject
    protected transient IResourceLookup resourceLookup;

    @Inject
    private transient IBmEmfIndexManager bmEmfIndexManager;

    @Inject
    private TranslationPreferences preferences;

    @Inject
    private IConverterService converterService;

    /**
     * Filled on first use by getResourceFile and reused for every link key and cache path after
     * that.
     */
    private transient IFile resourceFile;

    /**
     * Instantiates a new form object copier.
     *
     * @param project
     *            {@link IProject}
     * @param transaction
     *            {@link IBmPlatformTransaction}
     * @param sourceRoot
     *            {@link EObject}
     * @param translationProvider
     *            {@link IProjectTranslationProvider}
     * @param targetNamespace
     *            {@link IBmNamespace}
     * @param runtimeVersion
     *            current {@link Version}
     */
    public FormObjectCopier(IProject project,
        IBmPlatformTransaction transaction,
        EObject sourceRoot,
        IProjectTranslationProvider translationProvider,
        IBmNamespace targetNamespace,
        Version runtimeVersion)
    {
        super(project, transaction, sourceRoot, translationProvider, targetNamespace, runtimeVersion);
    }

    /**
     * Three cases are checked in order. A custom query gets its text computed when the language or
     * script changes, and a non-custom query with non-empty text is cleared. Everything else goes
     * through the default copy, followed by a fix-up for choice parameter names, data path
     * segments or key fields.
     */
    @Override
    protected void copyAttribute(EAttribute eAttribute,
        EObject eObject,
        EObject copyEObject)
    {
        // The && short-circuits, so the DynamicListExtInfo cast runs only once the attribute is
        // known to be the dynamic list query text.
        if (eAttribute.equals(FormPackage.Literals.DYNAMIC_LIST_EXT_INFO__QUERY_TEXT)
            && ((DynamicListExtInfo)eObject).isCustomQuery()
            && (translationProvider.getProject().isChangeDefaultLanguage()
                || translationProvider.getProject().isChangeScriptVariant()))
        {
            computeDynamicListExtInfoQuery((DynamicListExtInfo)eObject, (DynamicListExtInfo)copyEObject);
        }
        else if (isNotCustomQueryAndHasTextQuery(eAttribute, eObject))
        {
            ((DynamicListExtInfo)copyEObject).setQueryText(""); //$NON-NLS-1$
        }
        else
        {
            // The default copy runs first so the follow-up steps can read and rewrite the value
            // already stored on copyEObject.
            super.copyAttribute(eAttribute, eObject, copyEObject);
            if (eAttribute.equals(CommonPackage.Literals.CHOICE_PARAMETER__NAME)
                || eAttribute.equals(CommonPackage.Literals.ABSTRACT_CHOICE_PARAMETER_LINK__NAME))
            {
                // Casts here are guarded by the attribute being a DynamicListExtInfo feature, the
                // same as the query text branch.
                updateChoiceParameterName(eAttribute, eObject, copyEObject);
            }
            else if (eAttribute.equals(FormPackage.Literals.ABSTRACT_DATA_PATH__SEGMENTS)
                && eObject instanceof AbstractDataPath && !(eObject instanceof MultiLanguageDataPath))
            {
                copyDataPath((AbstractDataPath)eObject, (AbstractDataPath)copyEObject);
            }
            else if (eAttribute.equals(FormPackage.Literals.DYNAMIC_LIST_EXT_INFO__KEY_FIELD)
                && ((DynamicListExtInfo)eObject).isCustomQuery()
                && (translationProvider.getProject().isChangeDefaultLanguage()
                    || translationProvider.getProject().isChangeScriptVariant()))
            {
                computeDynamicListExtInfoKyField((DynamicListExtInfo)eObject, (DynamicListExtInfo)copyEObject);
            }
        }
    }

    /**
     * The prefix is added only when the source value starts with the filter prefix of the source
     * project's script variant. For example, with target prefix T a copied value "X" becomes "TX",
     * while a copied value already starting with T is left unchanged. Empty source or copied
     * values are never touched.
     */
    protected void updateChoiceParameterName(EAttribute eAttribute, EObject source, EObject copyEObject)
    {
        var sourceValue = (String)source.eGet(eAttribute);
        if (StringUtils.isNotEmpty(sourceValue)
            && sourceValue.startsWith(MdTranslateUtil.getFilterPreffix(((ITranslateV8Project)translationProvider
                .getProject().getSourceProject()).getScriptVariant())))
        {
            var copyValue = (String)copyEObject.eGet(eAttribute);
            String prefix = MdTranslateUtil.getFilterPreffix(translationProvider.getProject().getScriptVariant());
            if (StringUtils.isNotEmpty(copyValue) && !copyValue.startsWith(prefix))
            {
                copyEObject.eSet(eAttribute, prefix + copyValue);
            }
        }
    }

    /**
     * The title is copied by the default containment step before copyDecoration runs, so
     * copyDecoration rewrites the copy in place.
     */
    @Override
    protected void copyContainment(EReference eReference, EObject eObject, EObject copyEObject)
    {
        super.copyContainment(eReference, eObject, copyEObject);
        if (eReference == FormPackage.Literals.TITLED__TITLE)
        {
            if (eObject instanceof Decoration && copyEObject instanceof Decoration)
            {
                copyDecoration((Decoration)eObject, (Decoration)copyEObject);
            }
        }
    }

    /**
     * Segments on the target are overwritten by index with the cached translation of the source
     * path. The translated list must not be longer than the target segments, because List.set
     * throws IndexOutOfBoundsException past the end.
     */
    @SuppressWarnings("restriction")
    protected void copyDataPath(AbstractDataPath source, AbstractDataPath target)
    {
        if (!translationProvider.getProject().isChangeDefaultLanguage()
            && !translationProvider.getProject().isChangeScriptVariant())
        {
            return;
        }

        // A multi-language path with no paths is left exactly as the default copy produced it.
        if (target instanceof MultiLanguageDataPath && ((MultiLanguageDataPath)target).getPaths().isEmpty())
        {
            return;
        }

        EList<String> segments = target.getSegments();
        if (segments.isEmpty())
        {
            return;
        }
        // The translation is looked up with the source path, not the target, so the cache sees the
        // original segments and referred objects.
        DataPathSegmentsTranslationCache cache = translationProvider.getCache(DataPathSegmentsTranslationCache.class);
        List<String> translated = cache.getOrComputeTranslation(source);
        if (translated != null)
        {
            // Positions past the translated list keep their copied value. For example, segments
            // ["A","B","C"] with translation ["X","Y"] become ["X","Y","C"].
            for (int i = 0; i < translated.size(); i++)
            {
                String newSegment = translated.get(i);
                segments.set(i, newSegment);
            }
        }

        // The diagnostic is printed only while the plugin runs in debugging mode, and it does not
        // stop the segment replacement that already happened.
        EList<DataPathReferredObject> objects = source.getObjects();
        if (!segments.isEmpty() && objects.isEmpty() && FormPlugin.getDefault().isDebugging())
        {
            System.err.println(MessageFormat.format("Cannot define dataPath source objects for: \"{0}\" segments: {1}", //$NON-NLS-1$
                EcoreUtil.getURI(source),
                segments));
            return;
        }
    }

    /**
     * The cached query text replaces whatever the default copy would have produced for this
     * attribute.
     */
    protected void computeDynamicListExtInfoQuery(DynamicListExtInfo source, DynamicListExtInfo obj)
    {
        FormDynamicListInfoCache cache = translationProvider.getCache(FormDynamicListInfoCache.class);
        String queryText = cache.getQueryText(source);
        obj.setQueryText(queryText);
    }

    /**
     * This works on the copy's key field values, which hold the source names at this point. Each
     * name with a mapping in the cache is replaced, and names without one are kept. For example,
     * key field ["A","B"] with mapping {A→C} becomes ["C","B"].
     */
    protected void computeDynamicListExtInfoKyField(DynamicListExtInfo source, DynamicListExtInfo obj)
    {
        EList<String> keyField = obj.getKeyField();
        FormDynamicListInfoCache cache = translationProvider.getCache(FormDynamicListInfoCache.class);
        Map<String, String> fieldNames = cache.getFieldNames(source);
        for (int i = 0; i < keyField.size(); i++)
        {
            String item = fieldNames.get(keyField.get(i));
            if (item != null)
            {
                keyField.set(i, item);
            }
        }

    }

    /**
     * Only formatted decorations with a non-empty title are handled. Link text is read from the
     * source project's default language, and translations are requested for the target project's
     * default language. The result map is keyed by the trimmed source link text.
     */
    protected void copyDecoration(Decoration source, Decoration copyEObject)
    {
        if (source.isFormatted() && !source.getTitle().isEmpty())
        {
            String defaultLanguageCode =
                translationProvider.getProject().getSourceProject().getDefaultLanguage().getLanguageCode();
            String content = source.getTitle().get(defaultLanguageCode);
            if (StringUtils.isNullOrEmpty(content))
            {
                return;
            }
            List<Pair<String, Integer>> links = FormUtil.parseLinkFromDecorationText(content);
            if (links.isEmpty())
            {
                return;
            }
            final Map<String, String> translations = new HashMap<>();
            // The key for a link is the decoration's key plus the link text and the
            // DECORATION__LINK feature name, so equal link texts in one decoration share a
            // translation.
            FeatureKey prefix = featureKeyProvider.getKey(source);
            var language = translationProvider.getProject().getDefaultLanguage();
            for (Pair<String, Integer> link : links)
            {
                String linkContent = link.getKey().trim();
                // Non-word links and web links are not translated. Enterprise links are skipped
                // here because translateLinks resolves them through their object instead.
                if (StringUtils.isNotWord(linkContent) || FormUtil.isWebLink(linkContent)
                    || FormUtil.isEnterpriseLink(linkContent))
                {
                    continue;
                }
                FeatureKey featureKey =
                    prefix.append(linkContent).append(FormFeatureSettings.Literals.DECORATION__LINK.getName());
                ContextTranslationKey key = new ContextTranslationKeyImpl(getResourceFile(),
                    featureKey,
                    FormFeatureSettings.Literals.DECORATION__LINK,
                    linkContent);
                String translation = translationProvider.getTranslation(source, key, language);
                if (StringUtils.isNotEmpty(translation))
                {
                    translations.put(linkContent, translation);
                }
            }
            // Each language entry of the copied title is rewritten with the same map. A link is
            // therefore replaced only where that entry contains the same link text as the source
            // default language.
            for (Iterator<Map.Entry<String, String>> iterator = copyEObject.getTitle().iterator(); iterator.hasNext();)
            {
                Map.Entry<String, String> entry = iterator.next();
                String translation = translateLinks(entry.getValue(), translations);
                copyEObject.getTitle().put(entry.getKey(), translation);
            }
        }
    }

    /**
     * @return the resourceFile
     */
    protected IFile getResourceFile()
    {
        if (resourceFile == null)
        {
            resourceFile = resourceLookup.getPlatformResource(sourceRoot);
        }
        return resourceFile;
    }

    /**
     * parseLinkFromDecorationText yields each link's raw text and its start offset in content. All
     * replacements are collected in one MultiTextEdit and applied together, so every offset refers
     * to the original text. If there are no links, or applying the edits fails, the original
     * content is returned unchanged.
     */
    private String translateLinks(String content, final Map<String, String> translations)
    {
        List<Pair<String, Integer>> links = FormUtil.parseLinkFromDecorationText(content);
        if (links.isEmpty())
        {
            return content;
        }
        Document document = new Document(content);

        MultiTextEdit edits = new MultiTextEdit();
        for (Pair<String, Integer> link : links)
        {
            String linkContent = link.getKey().trim();
            if (FormUtil.isEnterpriseLink(linkContent))
            {
                // The FQN is taken from the trimmed link, but its offset is searched in the
                // untrimmed text. For example, a link starting at offset 10 whose FQN sits 12
                // characters into the link gives an edit of fqn.length() characters from offset
                // 22.
                String fqn = getFqnFromEnterpriseLink(linkContent);
                EObject source = getSourceObjectFromEnterpriseLink(fqn);
                if (source != null)
                {
                    String translation = fqnGenerator.generateFqn(source, translationProvider);
                    if (StringUtils.isNotEmpty(translation))
                    {
                        int position = link.getKey().indexOf(fqn);
                        edits.addChild(new ReplaceEdit(link.getValue().intValue() + position, fqn.length(), translation));
                    }
                }
                // Enterprise links never reach the word-link handling below, whether or not their
                // object was found.
                continue;
            }
            if (StringUtils.isNotWord(linkContent) || FormUtil.isWebLink(linkContent))
            {
                continue;
            }
            String translation = translations.get(linkContent);
            if (StringUtils.isNotEmpty(translation))
            {
                // The edit covers the whole untrimmed link text, so whitespace inside the link
                // markup is replaced along with the word.
                edits.addChild(new ReplaceEdit(link.getValue(), link.getKey().length(), translation));
            }
            var project = translationProvider.getProject().getSourceProject().getProject();
            String defaultLanguageCode =
                translationProvider.getProject().getDefaultLanguage().getLanguageCode();

            // With the persistent key mapping cache enabled and the converter language equal to
            // the target default language, the link text is recorded for the resource path
            // relative to the project. This happens for every word link that gets this far,
            // whether or not a translation was found.
            if (preferences.getTranslationProperties(project).isEnablePersistentKeyMappingCache())
            {
                final IConverterManager manager = converterService.getManager(project);
                var lang = manager.getLanguage();
                if (lang.getLanguageCode().equals(defaultLanguageCode))
                {
                    IPath path = getResourceFile().getFullPath();
                    manager.updateStringLiteralParams(path.makeRelativeTo(project.getFullPath()),
                        linkContent,
                        translation);
                }
            }

        }
        // Overlapping or out-of-range edits surface as MalformedTreeException or
        // BadLocationException, which are logged, and the untranslated text is kept.
        try
        {
            edits.apply(document);
            return document.get();
        }
        catch (MalformedTreeException | BadLocationException e)
        {
            FormPlugin.logError(e);
            return content;
        }
    }

    /**
     * The object is looked up first by FQN in the source root's transaction. If that finds
     * nothing, the source project's EMF index is queried for an MD_OBJECT with that qualified
     * name. Only the first index hit is used, with a proxy resolved against sourceRoot. The result
     * is null when the FQN is empty, the root has no transaction, or neither lookup finds an
     * object.
     */
    private EObject getSourceObjectFromEnterpriseLink(String fqn)
    {
        if (!StringUtils.isNullOrEmpty(fqn) && sourceRoot instanceof IBmObject
            && ((IBmObject)sourceRoot).bmGetTransaction() != null)
        {
            EObject object = ((IBmObject)sourceRoot).bmGetTransaction().getTopObjectByFqn(fqn);
            if (object == null)
            {
                var sourceProject = translationProvider.getProject().getSourceProject().getProject();
                var indexProvider = bmEmfIndexManager.getEmfIndexProvider(sourceProject);
                // The FQN is split on dots into name segments, so "Catalog.Items" becomes a
                // two-segment QualifiedName.
                String[] names = fqn.split("\\."); //$NON-NLS-1$
                QualifiedName qn = QualifiedName.create(names);
                Iterable<IEObjectDescription> result =
                    indexProvider.getEObjectIndexByType(MdClassPackage.Literals.MD_OBJECT, qn, true);
                for (Iterator<IEObjectDescription> iterator = result.iterator(); iterator.hasNext();)
                {
                    IEObjectDescription desc = iterator.next();
                    object = desc.getEObjectOrProxy();
                    if (object.eIsProxy())
                    {
                        object = EcoreUtil.resolve(object, sourceRoot);
                    }
                    break;
                }
            }
            return object;
        }

        return null;
    }

    /**
     * The link must start with FormUtil.E1CIB_DATA, whose length is cut off the front; the caller
     * checks isEnterpriseLink first. Any query part from the first "?" on is dropped, so that
     * prefix followed by "Catalog.Items?ref=1" yields "Catalog.Items".
     */
    private String getFqnFromEnterpriseLink(String linkContent)
    {
        int queryPosition = linkContent.indexOf("?"); //$NON-NLS-1$
        if (queryPosition > -1)
        {
            return linkContent.substring(FormUtil.E1CIB_DATA.length(), queryPosition);
        }
        return linkContent.substring(FormUtil.E1CIB_DATA.length());
    }

    /**
     * True only for the query text attribute of a non-custom query that has non-empty text while
     * the language or script changes. copyAttribute then stores an empty query instead of copying
     * it.
     */
    private boolean isNotCustomQueryAndHasTextQuery(EAttribute eAttribute, EObject obj)
    {
        if (eAttribute.equals(FormPackage.Literals.DYNAMIC_LIST_EXT_INFO__QUERY_TEXT)
            && !((DynamicListExtInfo)obj).isCustomQuery() && !StringUtils
                .isNullOrEmpty(((DynamicListExtInfo)obj).getQueryText())
            && (translationProvider.getProject().isChangeDefaultLanguage()
                || translationProvider.getProject().isChangeScriptVariant()))
        {
            return true;
        }
        return false;
    }

}
