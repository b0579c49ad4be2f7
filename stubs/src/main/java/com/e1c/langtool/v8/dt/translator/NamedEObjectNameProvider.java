// Stand-in for the translation core: an object's name and translation from the registered delegate of its
// class; else a dually named element's name in the source and in the target script variant, or a named
// element's name and its translation.
package com.e1c.langtool.v8.dt.translator;

import com._1c.g5.v8.dt.mcore.DuallyNamedElement;
import com._1c.g5.v8.dt.mcore.NamedElement;
import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;
import com.e1c.langtool.Extensions;
import com.e1c.langtool.common.Pair;
import com.e1c.langtool.v8.dt.settings.McoreFeatureSettings;

import java.util.List;
import java.util.function.Supplier;

import org.eclipse.emf.ecore.EObject;

public class NamedEObjectNameProvider
    implements INamedEObjectNameProvider
{
    public static final String POINT_ID = "com.e1c.langtool.namedObjectNameProviders"; //$NON-NLS-1$

    private final Supplier<List<INamedEObjectNameProviderDelegate>> delegates =
        Extensions.lazy(POINT_ID, INamedEObjectNameProviderDelegate.class);

    @Override
    public Pair<String, String> getTranslatedName(EObject object, IProjectTranslationProvider translationProvider)
    {
        if (object == null)
            return null;
        for (INamedEObjectNameProviderDelegate delegate : delegates.get())
        {
            if (delegate.getSupportEClass().stream().anyMatch(c -> c.isInstance(object)))
            {
                Pair<String, String> result = delegate.getTranslatedName(object, translationProvider);
                if (result != null)
                    return result;
            }
        }
        if (object instanceof DuallyNamedElement)
        {
            DuallyNamedElement named = (DuallyNamedElement)object;
            return new Pair<>(name(named, translationProvider.getProject().getSourceProject().getScriptVariant()),
                name(named, translationProvider.getProject().getScriptVariant()));
        }
        if (object instanceof NamedElement)
        {
            String translation = translationProvider.getTranslation(object,
                McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME, translationProvider.getProject().getDefaultLanguage());
            return translation == null ? null : new Pair<>(((NamedElement)object).getName(), translation);
        }
        return null;
    }

    private static String name(DuallyNamedElement object, ScriptVariant scriptVariant)
    {
        return scriptVariant == ScriptVariant.RUSSIAN ? object.getNameRu() : object.getName();
    }
}
