// Stand-in for the host IDE's model: the common metadata package (choice parameters and their links).
package com._1c.g5.v8.dt.metadata.common;

import static com._1c.g5.v8.dt.mcore.StandInEPackage.attributeOf;
import static com._1c.g5.v8.dt.mcore.StandInEPackage.eClassOf;
import static com._1c.g5.v8.dt.mcore.StandInEPackage.referenceOf;

import com._1c.g5.v8.bm.core.BmObjectImpl;
import com._1c.g5.v8.dt.mcore.McorePackage;
import com._1c.g5.v8.dt.mcore.StandInEPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The generated interface's classifier and feature ID constants and getter methods do not exist in
 * this stub.
 */
public interface CommonPackage
    extends EPackage
{
    /**
     * This nsURI is not the real common package's namespace, so models saved under that namespace
     * do not resolve here.
     */
    String eNS_URI = "http://standin.v8.dt/metadata/common";

    CommonPackage eINSTANCE = new Impl();

    interface Literals
    {
        EClass CHOICE_PARAMETER = eClassOf(eINSTANCE, "ChoiceParameter");
        EAttribute CHOICE_PARAMETER__NAME = attributeOf(CHOICE_PARAMETER, "name");
        EReference CHOICE_PARAMETER__VALUE = referenceOf(CHOICE_PARAMETER, "value");
        EClass ABSTRACT_CHOICE_PARAMETER_LINK = eClassOf(eINSTANCE, "AbstractChoiceParameterLink");
        EAttribute ABSTRACT_CHOICE_PARAMETER_LINK__NAME = attributeOf(ABSTRACT_CHOICE_PARAMETER_LINK, "name");
    }

    class Impl
        extends StandInEPackage
        implements CommonPackage
    {
        Impl()
        {
            super("common", eNS_URI);
            EClass parameter = cls("ChoiceParameter", ChoiceParameterImpl::new);
            attr(parameter, "name");
            ref(parameter, "value", McorePackage.Literals.VALUE, true, false);
            attr(cls("AbstractChoiceParameterLink", null), "name");
        }
    }

    class ChoiceParameterImpl
        extends BmObjectImpl
        implements ChoiceParameter
    {
        ChoiceParameterImpl(EClass eClass)
        {
            super(eClass);
        }
    }
}
