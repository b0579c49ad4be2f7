// Stand-in for the host IDE's model: base of the stand-in EPackages, built in code, registered by nsURI,
// with a factory that creates the object class given for each concrete EClass.
package com._1c.g5.v8.dt.mcore;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class StandInEPackage
    extends EPackageImpl
{
    private final Map<EClass, Function<EClass, EObject>> creators = new HashMap<>();

    protected StandInEPackage(String name, String nsURI)
    {
        setName(name);
        setNsPrefix(name);
        setNsURI(nsURI);
        // This stub creates objects only through create(EClass) and the creators map; unlike a
        // generated EMF factory, it has no typed create methods such as createCatalog().
        setEFactoryInstance(new EFactoryImpl()
        {
            @Override
            public EObject create(EClass eClass)
            {
                Function<EClass, EObject> creator = creators.get(eClass);
                if (creator == null)
                    throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
                return creator.apply(eClass);
            }
        });
        EPackage.Registry.INSTANCE.put(nsURI, this);
    }

    /** Adds an EClass; it is abstract when no creator is given. */
    protected EClass cls(String name, Function<EClass, EObject> creator, EClass... superTypes)
    {
        // No instance class is set, so getInstanceClass() gives null here, unlike a generated
        // EClass, which names its Java interface.
        EClass eClass = EcoreFactory.eINSTANCE.createEClass();
        eClass.setName(name);
        eClass.setAbstract(creator == null);
        for (EClass superType : superTypes)
            eClass.getESuperTypes().add(superType);
        getEClassifiers().add(eClass);
        if (creator != null)
            creators.put(eClass, creator);
        return eClass;
    }

    protected EAttribute attr(EClass owner, String name, EClassifier type)
    {
        EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
        attribute.setName(name);
        attribute.setEType(type);
        owner.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    protected EAttribute attr(EClass owner, String name)
    {
        return attr(owner, name, EcorePackage.Literals.ESTRING);
    }

    protected EReference ref(EClass owner, String name, EClass type, boolean containment, boolean many)
    {
        EReference reference = EcoreFactory.eINSTANCE.createEReference();
        reference.setName(name);
        reference.setEType(type);
        reference.setContainment(containment);
        reference.setUpperBound(many ? -1 : 1);
        owner.getEStructuralFeatures().add(reference);
        return reference;
    }

    /** A multi-language string: language code to text. */
    protected EReference map(EClass owner, String name)
    {
        return ref(owner, name, EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, true, true);
    }

    public static EClass eClassOf(EPackage ePackage, String name)
    {
        return (EClass)ePackage.getEClassifier(name);
    }

    public static EAttribute attributeOf(EClass eClass, String name)
    {
        return (EAttribute)eClass.getEStructuralFeature(name);
    }

    public static EReference referenceOf(EClass eClass, String name)
    {
        return (EReference)eClass.getEStructuralFeature(name);
    }
}
