// Stand-in for the translation core: base of the settings providers (extension point
// com.e1c.langtool.settingsProviders): the model and the interface settings of an object.
package com.e1c.langtool.emf.settings;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public abstract class AbstractFeatureSettingsProvider
{
    public List<EFeatureSettings> computeModelSettings(EObject object)
    {
        List<EFeatureSettings> result = new ArrayList<>();
        doComputeModelSettings(result, object);
        return result;
    }

    public List<EFeatureSettings> computeInterfaceSettings(EObject object)
    {
        List<EFeatureSettings> result = new ArrayList<>();
        doComputeInterfaceSettings(result, object);
        return result;
    }

    protected abstract void doComputeModelSettings(List<EFeatureSettings> result, EObject object);

    protected abstract void doComputeInterfaceSettings(List<EFeatureSettings> result, EObject object);
}
