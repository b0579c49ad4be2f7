// Stand-in for the translation core: the translatable features of objects.
package com.e1c.langtool.emf.settings;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public interface IFeatureSettingsService
{
    /** Settings of the object's model strings (names, comments, handler names). */
    List<EFeatureSettings> getModelSettings(EObject object);

    /** Settings of the object's interface strings (titles, tooltips, formats). */
    List<EFeatureSettings> getInterfaceSettings(EObject object);
}
