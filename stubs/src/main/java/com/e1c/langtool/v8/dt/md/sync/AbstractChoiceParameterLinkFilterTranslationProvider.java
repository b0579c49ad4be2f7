// Stand-in for the translation core: translates the name of a choice parameter link filtering by a field
// ("Filter.<field>"): the field is looked up among the children of the metadata objects of the owner's types;
// the result is its translation (or the field) without the prefix, which the caller puts back. Registered at
// extension point com.e1c.langtool.filterTranslationProviders.
package com.e1c.langtool.v8.dt.md.sync;

import com._1c.g5.v8.dt.mcore.NamedElement;
import com._1c.g5.v8.dt.mcore.TypeDescription;
import com._1c.g5.v8.dt.metadata.common.CommonPackage;
import com.e1c.langtool.v8.dt.md.MdTranslateUtil;
import com.e1c.langtool.v8.dt.settings.McoreFeatureSettings;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;

import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

public abstract class AbstractChoiceParameterLinkFilterTranslationProvider
{
    public static final String POINT_ID = "com.e1c.langtool.filterTranslationProviders"; //$NON-NLS-1$

    public abstract boolean isSupported(EObject object);

    /** The name attribute this provider translates. */
    public EAttribute getNameFeature()
    {
        return CommonPackage.Literals.ABSTRACT_CHOICE_PARAMETER_LINK__NAME;
    }

    /** The owner of the parameter or link. */
    protected EObject getObject(EObject object)
    {
        return object.eContainer();
    }

    /** The owner's first single-valued type description. */
    protected TypeDescription getTypeDescription(EObject object)
    {
        EObject owner = getObject(object);
        if (owner != null)
        {
            for (EStructuralFeature feature : owner.eClass().getEAllStructuralFeatures())
            {
                if (!feature.isMany() && owner.eGet(feature) instanceof TypeDescription)
                    return (TypeDescription)owner.eGet(feature);
            }
        }
        return null;
    }

    /** The translated field of a name with the source filter prefix, without the prefix; null for other names. */
    public String getTranslation(EObject object, IProjectTranslationProvider translationProvider)
    {
        String name = (String)object.eGet(getNameFeature());
        String prefix =
            MdTranslateUtil.getFilterPreffix(translationProvider.getProject().getSourceProject().getScriptVariant());
        if (name == null || !name.startsWith(prefix))
            return null;
        String field = name.substring(prefix.length());
        TypeDescription types = getTypeDescription(object);
        for (EObject type : types == null ? List.<EObject>of() : types.getTypes())
        {
            for (EObject child : EcoreUtil.resolve(type, object).eContents())
            {
                String translation = child instanceof NamedElement && field.equals(((NamedElement)child).getName())
                    ? translationProvider.getTranslation(child, McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME,
                        translationProvider.getProject().getDefaultLanguage())
                    : null;
                if (translation != null)
                    return translation;
            }
        }
        return field;
    }
}
