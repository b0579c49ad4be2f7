// Stand-in for the translation core: base of the translated FQN generators of the objects of some packages
// (extension point com.e1c.langtool.topObjectFqnGeneratorDelegates).
package com.e1c.langtool.v8.dt.sync.naming;

import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;
import com.google.inject.Inject;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.xtext.naming.IQualifiedNameConverter;

public abstract class BaseTranslatedTopObjectFqnGeneratorDelegate
{
    private final List<EPackage> ePackages;

    @Inject
    protected TranslatedTopObjectFqnGenerator fqnGenerator;

    @Inject
    protected IQualifiedNameConverter qualifiedNameConverter;

    protected BaseTranslatedTopObjectFqnGeneratorDelegate(EPackage[] ePackages)
    {
        this.ePackages = List.of(ePackages);
    }

    public boolean isSupported(EObject object)
    {
        return ePackages.contains(object.eClass().getEPackage());
    }

    /** The translated FQN of the object's file. */
    public abstract String generateFqn(EObject source, IProjectTranslationProvider translationProvider);

    /** The owner's translated FQN + "." + the capitalized feature name, e.g. "Catalog.Товары.Form.Форма.Form". */
    protected String generateExternalPropertyFqn(EObject owner, EStructuralFeature feature,
        IProjectTranslationProvider translationProvider)
    {
        String ownerFqn = fqnGenerator.generateFqn(owner, translationProvider);
        return ownerFqn == null ? null : ownerFqn + "." + StringUtils.capitalize(feature.getName()); //$NON-NLS-1$
    }
}
