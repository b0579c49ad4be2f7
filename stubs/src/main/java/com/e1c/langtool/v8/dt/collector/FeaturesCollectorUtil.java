// Stand-in for the translation core: collects the strings an object's settings name (model and/or interface,
// as the parameters ask): its text (a multi-language one in the default language) under the object's key
// plus the setting name.
package com.e1c.langtool.v8.dt.collector;

import com._1c.g5.v8.dt.core.platform.IV8Project;
import com._1c.g5.v8.dt.core.platform.IV8ProjectManager;
import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.collector.PersistableFeatureValue;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.emf.collector.IComputedNameService;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.v8.dt.settings.V8FeatureSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;

public final class FeaturesCollectorUtil
{
    private FeaturesCollectorUtil()
    {
    }

    public static void collectFeatures(EObject object, CollectingContext context, IProgressMonitor monitor)
    {
        if (object == null)
            return;
        List<EFeatureSettings> settings = new ArrayList<>();
        if (context.getParameters().isCollectModelStrings())
            settings.addAll(context.getSettingsService().getModelSettings(object));
        if (context.getParameters().isCollectInterfaceStrings())
            settings.addAll(context.getSettingsService().getInterfaceSettings(object));
        for (EFeatureSettings setting : settings)
        {
            if (monitor.isCanceled())
                return;
            emit(object, setting, getString(object, setting, context.getDefaultLanguageCode()), context.getFile(),
                context.getKeyProvider(), context.getComputedNameService(), context.getAddAction());
        }
    }

    /** Hands a non-empty string on as a value keyed by the object's key plus the setting name. */
    static void emit(EObject object, EFeatureSettings settings, String value, IFile file,
        ITranslationFeatureKeyProvider keyProvider, IComputedNameService computedNameService,
        BiConsumer<Object, FeatureValue> action)
    {
        FeatureKey key = StringUtils.isNullOrEmpty(value) ? null : keyProvider.getKey(object);
        if (key != null)
        {
            action.accept(object, new PersistableFeatureValue(file, key.append(settings.getName()), settings, value,
                computedNameService.isComputed(object, settings)));
        }
    }

    /** The feature's text: a string, or a language map's entry for the language; null if none. */
    public static String getString(EObject object, EFeatureSettings setting, String languageCode)
    {
        if (!object.eClass().getEAllStructuralFeatures().contains(setting.getEFeature()))
            return null;
        Object value = object.eGet(setting.getEFeature());
        if (value instanceof EMap<?, ?>)
            value = languageCode == null ? null : ((EMap<?, ?>)value).get(languageCode);
        return value instanceof String ? (String)value : null;
    }

    /** The settings of a multi-language string no provider names: an interface string named after its feature. */
    public static EFeatureSettings getLanguageMapSettings(EReference reference)
    {
        return reference.getEReferenceType() == EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY
            ? new V8FeatureSettings.Builder().setFeature(reference).setInterface().build() : null;
    }

    /** The default language of the object's project, or null outside a project. */
    public static String getDefaultLanguageCode(EObject object, IV8ProjectManager projectManager)
    {
        IV8Project project = projectManager.getProject(object);
        return project == null ? null : project.getDefaultLanguageCode();
    }
}
