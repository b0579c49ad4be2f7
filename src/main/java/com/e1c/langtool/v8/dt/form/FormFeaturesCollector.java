/*
 * Reports translatable strings of a form model through an add callback, running once per visited
 * form object as the inherited processor calls doProcess. doProcess runs generic feature
 * collection for the object, then by type gathers strings from nested sources: dynamic list
 * queries, settings and fields, chart, dendrogram, Gantt chart, planner and spreadsheet data,
 * hyperlinks in formatted decorations, and the form's conditional appearance. Nested sources go
 * through IFeatureValueCollectingService with the same parameters and callback. The collecting
 * context, default language code and resource file are built on first use and cached in the
 * collector. Instances are meant to come from create, which injects the service fields before use.
 */
package com.e1c.langtool.v8.dt.form;

import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.core.platform.IV8ProjectManager;
import com._1c.g5.v8.dt.form.model.ChartExtInfo;
import com._1c.g5.v8.dt.form.model.Decoration;
import com._1c.g5.v8.dt.form.model.DendrogramExtInfo;
import com._1c.g5.v8.dt.form.model.DynamicListExtInfo;
import com._1c.g5.v8.dt.form.model.Form;
import com._1c.g5.v8.dt.form.model.FormPackage;
import com._1c.g5.v8.dt.form.model.GanttChartExtInfo;
import com._1c.g5.v8.dt.form.model.PlannerExtInfo;
import com._1c.g5.v8.dt.form.model.SpreadsheetDocumentExtInfo;
import com._1c.g5.v8.dt.ql.dcs.resource.IDependentQuerySchemaProvider;
import com._1c.g5.v8.dt.ql.model.QuerySchema;
import com.e1c.langtool.TranslationSource;
import com.e1c.langtool.TranslationUtils;
import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.collector.FeatureValueCollector;
import com.e1c.langtool.collector.ICollectingParameters;
import com.e1c.langtool.collector.IFeatureValueCollectingService;
import com.e1c.langtool.collector.PersistableFeatureValue;
import com.e1c.langtool.common.Pair;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.emf.collector.IComputedNameService;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.emf.settings.IFeatureSettingsService;
import com.e1c.langtool.v8.dt.collector.CollectingContext;
import com.e1c.langtool.v8.dt.collector.FeaturesCollectorUtil;
import com.e1c.langtool.v8.dt.collector.V8FeatureValue;
import com.e1c.langtool.v8.dt.form.settings.FormFeatureSettings;
import com.e1c.langtool.v8.dt.internal.form.FormPlugin;
import com.e1c.langtool.v8.dt.xtext.MonitorBasedCancelIndicator;
import com.google.inject.Inject;

import java.util.List;
import java.util.function.BiConsumer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class FormFeaturesCollector
    extends FormProcessor
    implements FeatureValueCollector
{

    /**
     * The injected services are set by create through the plugin injector; the constructor alone
     * leaves them null.
     */
    @Inject
    private IFeatureSettingsService settingsService;
    @Inject
    private ITranslationFeatureKeyProvider featureKeyProvider;
    @Inject
    private IV8ProjectManager v8ProjectManager;
    @Inject
    private IComputedNameService computedNameService;
    @Inject
    private IFeatureValueCollectingService collectingService;
    @Inject
    private IResourceLookup resourceLookup;
    @Inject
    private IDependentQuerySchemaProvider dependentModelProvider;

    private ICollectingParameters parameters;
    /**
     * Created on first getContext call and reused for every object this collector processes.
     */
    private CollectingContext context;
    private BiConsumer<Object, FeatureValue> addAction;
    private String defaultLanguageCode;
    private IFile resourceFile;

    /**
     * The object is cast to IBmObject, so any other EObject fails with ClassCastException after
     * the null assertion.
     */
    public static FormFeaturesCollector create(EObject object, ICollectingParameters parameters,
        BiConsumer<Object, FeatureValue> addAction)
    {
        Assert.isNotNull(object, "Object cannot be null"); //$NON-NLS-1$
        FormFeaturesCollector collector = new FormFeaturesCollector((IBmObject)object, parameters, addAction);
        FormPlugin.getDefault().getInjector().injectMembers(collector);
        return collector;
    }

    /**
     * The parameters decide two processor settings: whether child objects are visited and whether
     * processing waits for derived data, which happens only when model strings are collected.
     */
    public FormFeaturesCollector(IBmObject object, ICollectingParameters parameters,
        BiConsumer<Object, FeatureValue> addAction)
    {
        super(object);
        Assert.isLegal(parameters != null, "Parameters cannot be null."); //$NON-NLS-1$
        this.parameters = parameters;
        super.setProcessChildObjects(parameters.isCollectChildObjects());
        setWaitDerivedDataComputation(parameters.isCollectModelStrings());
        this.addAction = addAction;
    }

    @Override
    protected <T extends EObject> void doProcess(T object, Class<T> clazz, IProgressMonitor monitor)
    {
        // Two progress units: one for generic feature collection and one for the type-specific
        // step.
        SubMonitor subMonitor = SubMonitor.convert(monitor, 2);
        // Only top-level BM objects label the progress with their fully qualified name.
        if (object instanceof IBmObject && ((IBmObject)object).bmIsTop())
        {
            subMonitor.subTask(((IBmObject)object).bmGetFqn());
        }
        FeaturesCollectorUtil.collectFeatures(object, getContext(), subMonitor.newChild(1));
        // Only the first matching type is handled, so each object gets at most one type-specific
        // step.
        if (object instanceof DynamicListExtInfo)
        {
            collect(subMonitor.newChild(1), (DynamicListExtInfo)object);
        }
        else if (object instanceof ChartExtInfo)
        {
            collectFeatureObject(subMonitor.newChild(1), object, FormPackage.Literals.CHART_EXT_INFO__CHART);
        }
        else if (object instanceof DendrogramExtInfo)
        {
            collectFeatureObject(subMonitor.newChild(1), object, FormPackage.Literals.DENDROGRAM_EXT_INFO__DENDROGRAM);
        }
        else if (object instanceof GanttChartExtInfo)
        {
            collectFeatureObject(subMonitor.newChild(1), object,
                FormPackage.Literals.GANTT_CHART_EXT_INFO__GANTT_CHART);
        }
        else if (object instanceof PlannerExtInfo)
        {
            collectFeatureObject(subMonitor.newChild(1), object,
                FormPackage.Literals.PLANNER_EXT_INFO__PLANNER_SETTINGS);
        }
        else if (object instanceof SpreadsheetDocumentExtInfo)
        {
            collectFeatureObject(subMonitor.newChild(1), object,
                FormPackage.Literals.SPREADSHEET_DOCUMENT_EXT_INFO__SPREADSHEET_DATA);
        }
        else if (object instanceof Decoration)
        {
            collectDecoration(subMonitor.newChild(1), (Decoration)object);
        }
        // The requested class is compared, not the instance type, so conditional appearance is
        // collected only when processing is requested for Form itself.
        if (clazz.equals(Form.class))
        {
            collectFeatureObject(subMonitor.newChild(1), object, FormPackage.Literals.FORM__CONDITIONAL_APPEARANCE);
        }
        // Marks the caller's monitor done even when no type-specific step consumed the second
        // unit.
        monitor.done();
    }

    /**
     * Hyperlinks are taken only from formatted decorations with a non-empty title, and only when
     * model strings are requested; the title text in the default language is parsed for links.
     */
    private void collectDecoration(IProgressMonitor monitor, Decoration object)
    {
        if (monitor.isCanceled())
        {
            return;
        }
        if (!object.isFormatted() || !getContext().getParameters().isCollectModelStrings()
            || object.getTitle().isEmpty())
        {
            return;
        }
        String content = object.getTitle().get(getContext().getDefaultLanguageCode());
        if (StringUtils.isBlank(content))
        {
            return;
        }
        List<Pair<String, Integer>> links = FormUtil.parseLinkFromDecorationText(content);
        if (links.isEmpty())
        {
            return;
        }
        FeatureKey prefix = featureKeyProvider.getKey(object);
        for (Pair<String, Integer> link : links)
        {
            if (monitor.isCanceled())
            {
                return;
            }
            // Only the link text of each pair is used; the integer is ignored here.
            String linkContent = link.getKey().trim();
            // Non-word text, web links and enterprise links are skipped, so only the remaining
            // link targets are reported as strings.
            if (StringUtils.isNotWord(linkContent) || FormUtil.isWebLink(linkContent)
                || FormUtil.isEnterpriseLink(linkContent))
            {
                continue;
            }
            // The key is the decoration's key plus the link text plus the feature name, so two
            // identical links in one decoration produce the same key.
            FeatureKey featureKey = prefix.append(linkContent).append(FormFeatureSettings.Literals.DECORATION__LINK
                .getName());
            PersistableFeatureValue value = new PersistableFeatureValue(getResourceFile(), featureKey,
                FormFeatureSettings.Literals.DECORATION__LINK, linkContent, false);
            getContext().getAddAction().accept(object, value);
        }
    }

    /**
     * Query strings are collected only for a custom query when model strings are requested; the
     * query is parsed through the dependent schema provider with a cancel indicator bound to the
     * monitor.
     */
    private void collect(IProgressMonitor monitor, DynamicListExtInfo obj)
    {
        SubMonitor subMonitor = SubMonitor.convert(monitor, 2);
        if (obj.isCustomQuery() && parameters.isCollectModelStrings())
        {
            QuerySchema query = dependentModelProvider.getQuerySchema(obj,
                FormPackage.Literals.DYNAMIC_LIST_EXT_INFO__QUERY_TEXT, new MonitorBasedCancelIndicator(monitor));
            TranslationSource source = TranslationUtils.getTranslationSource(query);
            if (source != null)
            {
                collectingService.forEachCollected(source, parameters, subMonitor.newChild(1),
                    (sourceObject, feature) -> {
                        // Each value from the query is rebuilt with the form's resource file so it
                        // is attributed to this form.
                        V8FeatureValue.Builder b = V8FeatureValue.Builder.fromFeatureValue(feature).setFile(
                            getResourceFile());
                        addAction.accept(sourceObject, b.build());
                    });
            }
        }
        
        collectFeatureObject(subMonitor.newChild(1), obj, FormPackage.Literals.DYNAMIC_LIST_EXT_INFO__LIST_SETTINGS);
        
        // Available fields and fields are collected only for custom queries, while calculated
        // fields and parameters are collected whenever interface strings are requested.
        if (parameters.isCollectInterfaceStrings())
        {
            if (obj.isCustomQuery())
            {
                // The shared subMonitor is passed as is, not a child, and collectFeaturesObject
                // does not call done on it.
                collectFeaturesObject(subMonitor, obj,
                    FormPackage.Literals.DYNAMIC_LIST_EXT_INFO__AUTO_FILL_AVAILABLE_FIELDS);
                collectFeaturesObject(subMonitor, obj, FormPackage.Literals.DYNAMIC_LIST_EXT_INFO__FIELDS);
            }
            collectFeaturesObject(subMonitor, obj, FormPackage.Literals.DYNAMIC_LIST_EXT_INFO__CALCULATED_FIELDS);
            collectFeaturesObject(subMonitor, obj, FormPackage.Literals.DYNAMIC_LIST_EXT_INFO__PARAMETERS);
        }
        subMonitor.done();
    }

    /**
     * Features with no translation source are skipped; the monitor is marked done either way.
     */
    private void collectFeatureObject(IProgressMonitor monitor, EObject obj, EStructuralFeature feature)
    {
        TranslationSource source = TranslationUtils.getTranslationSource(obj.eGet(feature));
        if (source != null)
            collectingService.forEachCollected(source, parameters, monitor, addAction);
        monitor.done();
    }

    /**
     * Only list-valued features are read; any other value is ignored, and items without a
     * translation source are skipped.
     */
    private void collectFeaturesObject(IProgressMonitor monitor, EObject obj, EStructuralFeature feature)
    {
        Object list = obj.eGet(feature);
        if (list instanceof EList<?>)
        {
            for (Object item : (EList<?>)list)
            {
                TranslationSource source = TranslationUtils.getTranslationSource(item);
                if (source != null)
                {
                    collectingService.forEachCollected(source, parameters, monitor, addAction);
                }
            }
        }
    }

    /**
     * The context carries the same add callback and resource file, so generic and decoration
     * values reach the caller through one path.
     */
    private CollectingContext getContext()
    {
        if (context == null)
        {
            context = new CollectingContext(parameters, collectingService, settingsService, featureKeyProvider,
                computedNameService, getDefaultLanguageCode(object), addAction, getResourceFile());
        }
        return context;
    }

    /**
     * The argument is used only on the first call; later calls return the cached code for any
     * argument.
     */
    private String getDefaultLanguageCode(EObject context)
    {
        if (defaultLanguageCode == null)
        {
           defaultLanguageCode = FeaturesCollectorUtil.getDefaultLanguageCode(context, v8ProjectManager);
        }
        return defaultLanguageCode;
    }
    
    /**
     * A null lookup result is not cached, so the lookup is repeated on the next call.
     */
    private IFile getResourceFile()
    {
        if (resourceFile == null)
        {
            resourceFile = resourceLookup.getPlatformResource(object);
        }
        return resourceFile;
    }
}
