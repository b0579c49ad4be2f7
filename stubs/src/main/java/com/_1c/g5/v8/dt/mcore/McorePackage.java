// Stand-in for the host IDE's model: the mcore package (names, commands, events, values, type descriptions).
package com._1c.g5.v8.dt.mcore;

import static com._1c.g5.v8.dt.mcore.StandInEPackage.attributeOf;
import static com._1c.g5.v8.dt.mcore.StandInEPackage.eClassOf;
import static com._1c.g5.v8.dt.mcore.StandInEPackage.referenceOf;

import com._1c.g5.v8.bm.core.BmObjectImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * This stub imitates only eNS_URI, eINSTANCE and Literals of the generated package interface; the
 * classifier and feature ID constants and getters such as getNamedElement() are absent.
 */
public interface McorePackage
    extends EPackage
{
    /**
     * This nsURI differs from the real package's namespace, so a registry lookup or a model saved
     * under the real namespace does not resolve to this package.
     */
    String eNS_URI = "http://standin.v8.dt/mcore";

    McorePackage eINSTANCE = new Impl();

    interface Literals
    {
        EClass NAMED_ELEMENT = eClassOf(eINSTANCE, "NamedElement");
        EAttribute NAMED_ELEMENT__NAME = attributeOf(NAMED_ELEMENT, "name");
        EClass DUALLY_NAMED_ELEMENT = eClassOf(eINSTANCE, "DuallyNamedElement");
        EAttribute DUALLY_NAMED_ELEMENT__NAME_RU = attributeOf(DUALLY_NAMED_ELEMENT, "nameRu");
        EClass COMMAND = eClassOf(eINSTANCE, "Command");
        EClass COMMAND_REF = eClassOf(eINSTANCE, "CommandRef");
        EReference COMMAND_REF__COMMAND = referenceOf(COMMAND_REF, "command");
        EClass EVENT = eClassOf(eINSTANCE, "Event");
        EClass VALUE = eClassOf(eINSTANCE, "Value");
        EClass STRING_VALUE = eClassOf(eINSTANCE, "StringValue");
        EAttribute STRING_VALUE__VALUE = attributeOf(STRING_VALUE, "value");
        EClass FIXED_ARRAY_VALUE = eClassOf(eINSTANCE, "FixedArrayValue");
        EReference FIXED_ARRAY_VALUE__VALUES = referenceOf(FIXED_ARRAY_VALUE, "values");
        EClass TYPE_DESCRIPTION = eClassOf(eINSTANCE, "TypeDescription");
        EReference TYPE_DESCRIPTION__TYPES = referenceOf(TYPE_DESCRIPTION, "types");
    }

    class Impl
        extends StandInEPackage
        implements McorePackage
    {
        Impl()
        {
            super("mcore", eNS_URI);
            EClass named = cls("NamedElement", null);
            attr(named, "name");
            EClass dually = cls("DuallyNamedElement", null, named);
            attr(dually, "nameRu");
            EClass command = cls("Command", null);
            ref(cls("CommandRef", CommandRefImpl::new, command), "command", command, false, false);
            cls("Event", EventImpl::new, dually);
            EClass value = cls("Value", null);
            attr(cls("StringValue", StringValueImpl::new, value), "value");
            ref(cls("FixedArrayValue", FixedArrayValueImpl::new, value), "values", value, true, true);
            ref(cls("TypeDescription", TypeDescriptionImpl::new), "types", EcorePackage.Literals.EOBJECT, false, true);
        }
    }

    class CommandRefImpl
        extends BmObjectImpl
        implements CommandRef
    {
        CommandRefImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    class EventImpl
        extends BmObjectImpl
        implements Event
    {
        EventImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    class StringValueImpl
        extends BmObjectImpl
        implements StringValue
    {
        StringValueImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    class FixedArrayValueImpl
        extends BmObjectImpl
        implements FixedArrayValue
    {
        FixedArrayValueImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    class TypeDescriptionImpl
        extends BmObjectImpl
        implements TypeDescription
    {
        TypeDescriptionImpl(EClass eClass)
        {
            super(eClass);
        }
    }
}
