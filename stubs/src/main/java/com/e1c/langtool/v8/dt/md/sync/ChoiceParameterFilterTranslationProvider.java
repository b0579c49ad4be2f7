// Stand-in for the translation core: translates the name of a choice parameter filtering by a field, as
// AbstractChoiceParameterLinkFilterTranslationProvider does for links.
package com.e1c.langtool.v8.dt.md.sync;

import com._1c.g5.v8.dt.metadata.common.ChoiceParameter;
import com._1c.g5.v8.dt.metadata.common.CommonPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class ChoiceParameterFilterTranslationProvider
    extends AbstractChoiceParameterLinkFilterTranslationProvider
{
    @Override
    public boolean isSupported(EObject object)
    {
        return object instanceof ChoiceParameter;
    }

    @Override
    public EAttribute getNameFeature()
    {
        return CommonPackage.Literals.CHOICE_PARAMETER__NAME;
    }
}
