// Stand-in for the translation core: the settings of an object from every registered settings provider, the
// core's own name setting first for named elements (not for dually named ones: their two names are fixed).
package com.e1c.langtool.v8.dt.settings;

import com._1c.g5.v8.dt.mcore.DuallyNamedElement;
import com._1c.g5.v8.dt.mcore.NamedElement;
import com.e1c.langtool.Extensions;
import com.e1c.langtool.emf.settings.AbstractFeatureSettingsProvider;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.emf.settings.IFeatureSettingsService;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.emf.ecore.EObject;

public class FeatureSettingsService
    implements IFeatureSettingsService
{
    public static final String PROVIDERS_POINT_ID = "com.e1c.langtool.settingsProviders"; //$NON-NLS-1$

    private final Supplier<List<AbstractFeatureSettingsProvider>> providers =
        Extensions.lazy(PROVIDERS_POINT_ID, AbstractFeatureSettingsProvider.class);

    @Override
    public List<EFeatureSettings> getModelSettings(EObject object)
    {
        List<EFeatureSettings> result = new ArrayList<>();
        if (object instanceof NamedElement && !(object instanceof DuallyNamedElement))
            result.add(McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME);
        for (AbstractFeatureSettingsProvider provider : providers.get())
            result.addAll(provider.computeModelSettings(object));
        return result;
    }

    @Override
    public List<EFeatureSettings> getInterfaceSettings(EObject object)
    {
        List<EFeatureSettings> result = new ArrayList<>();
        for (AbstractFeatureSettingsProvider provider : providers.get())
            result.addAll(provider.computeInterfaceSettings(object));
        return result;
    }
}
