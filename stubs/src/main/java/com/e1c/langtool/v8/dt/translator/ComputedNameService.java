// Stand-in for the translation core: a string is computed when a registered computed-string provider that
// supports its object says so; its translation is the first such provider's non-null one.
package com.e1c.langtool.v8.dt.translator;

import com.e1c.langtool.Extensions;
import com.e1c.langtool.emf.collector.IComputedNameService;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.settings.FeatureSettings;

import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.eclipse.emf.ecore.EObject;

public class ComputedNameService
    implements IComputedNameService
{
    public static final String POINT_ID = "com.e1c.langtool.computedStringProviders"; //$NON-NLS-1$

    private final Supplier<List<IComputedStringFeatureTranslationProvider>> providers =
        Extensions.lazy(POINT_ID, IComputedStringFeatureTranslationProvider.class);

    @Override
    public boolean isComputed(EObject object, FeatureSettings settings)
    {
        return computing(object, settings).findAny().isPresent();
    }

    public String computeTranslatedString(EObject object, EFeatureSettings settings,
        IProjectTranslationProvider translationProvider, TranslateLanguage language)
    {
        return computing(object, settings)
            .map(p -> p.computeTranslatedString(object, settings, translationProvider, language))
            .filter(Objects::nonNull)
            .findFirst()
            .orElse(null);
    }

    /** The providers that call the string computed; only strings of the object's own features are. */
    private Stream<IComputedStringFeatureTranslationProvider> computing(EObject object, FeatureSettings settings)
    {
        if (object == null || !(settings instanceof EFeatureSettings)
            || !object.eClass().getEAllStructuralFeatures().contains(((EFeatureSettings)settings).getEFeature()))
            return Stream.empty();
        EFeatureSettings feature = (EFeatureSettings)settings;
        return providers.get().stream().filter(p -> p.isSupported(object) && p.isComputedString(object, feature));
    }
}
