// Stand-in for the host IDE's model: the metadata classes package (catalogs, their attributes, forms and
// commands, standard commands).
package com._1c.g5.v8.dt.metadata.mdclass;

import static com._1c.g5.v8.dt.mcore.StandInEPackage.eClassOf;
import static com._1c.g5.v8.dt.mcore.StandInEPackage.referenceOf;

import com._1c.g5.v8.bm.core.BmObjectImpl;
import com._1c.g5.v8.dt.mcore.McorePackage;
import com._1c.g5.v8.dt.mcore.StandInEPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * This stub lacks the generated interface's ID constants and getter methods; only eNS_URI,
 * eINSTANCE and Literals exist.
 */
public interface MdClassPackage
    extends EPackage
{
    /**
     * This nsURI is not the real mdclass namespace, so content saved under the real one does not
     * resolve to this package.
     */
    String eNS_URI = "http://standin.v8.dt/metadata/mdclass";

    MdClassPackage eINSTANCE = new Impl();

    interface Literals
    {
        EClass MD_OBJECT = eClassOf(eINSTANCE, "MdObject");
        EReference MD_OBJECT__SYNONYM = referenceOf(MD_OBJECT, "synonym");
        EClass CATALOG = eClassOf(eINSTANCE, "Catalog");
        EReference CATALOG__ATTRIBUTES = referenceOf(CATALOG, "attributes");
        EReference CATALOG__FORMS = referenceOf(CATALOG, "forms");
        EReference CATALOG__COMMANDS = referenceOf(CATALOG, "commands");
        EClass CATALOG_ATTRIBUTE = eClassOf(eINSTANCE, "CatalogAttribute");
        EClass MODULE = eClassOf(eINSTANCE, "Module");
        EClass ABSTRACT_FORM = eClassOf(eINSTANCE, "AbstractForm");
        EReference ABSTRACT_FORM__MODULE = referenceOf(ABSTRACT_FORM, "module");
        EClass BASIC_FORM = eClassOf(eINSTANCE, "BasicForm");
        EReference BASIC_FORM__FORM = referenceOf(BASIC_FORM, "form");
        EClass BASIC_COMMAND = eClassOf(eINSTANCE, "BasicCommand");
        EClass STANDARD_COMMAND = eClassOf(eINSTANCE, "StandardCommand");
    }

    class Impl
        extends StandInEPackage
        implements MdClassPackage
    {
        Impl()
        {
            super("mdclass", eNS_URI);
            EClass mdObject = cls("MdObject", null, McorePackage.Literals.NAMED_ELEMENT);
            map(mdObject, "synonym");
            // The real Catalog class has many more features; here it holds only attributes, forms
            // and commands, plus the name and synonym it inherits.
            EClass catalog = cls("Catalog", CatalogImpl::new, mdObject);
            EClass attribute = cls("CatalogAttribute", CatalogAttributeImpl::new, mdObject);
            EClass module = cls("Module", ModuleImpl::new);
            EClass abstractForm = cls("AbstractForm", null, mdObject);
            ref(abstractForm, "module", module, false, false);
            EClass form = cls("BasicForm", BasicFormImpl::new, abstractForm);
            ref(form, "form", EcorePackage.Literals.EOBJECT, false, false);
            EClass command = cls("BasicCommand", BasicCommandImpl::new, mdObject, McorePackage.Literals.COMMAND);
            cls("StandardCommand", StandardCommandImpl::new, McorePackage.Literals.DUALLY_NAMED_ELEMENT,
                McorePackage.Literals.COMMAND);
            ref(catalog, "attributes", attribute, true, true);
            ref(catalog, "forms", form, true, true);
            ref(catalog, "commands", command, true, true);
        }
    }

    class CatalogImpl
        extends BmObjectImpl
        implements Catalog
    {
        CatalogImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    class CatalogAttributeImpl
        extends BmObjectImpl
        implements CatalogAttribute
    {
        CatalogAttributeImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    class ModuleImpl
        extends BmObjectImpl
        implements Module
    {
        ModuleImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    class BasicFormImpl
        extends BmObjectImpl
        implements BasicForm
    {
        BasicFormImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    class BasicCommandImpl
        extends BmObjectImpl
        implements BasicCommand
    {
        BasicCommandImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    class StandardCommandImpl
        extends BmObjectImpl
        implements StandardCommand
    {
        StandardCommandImpl(EClass eClass)
        {
            super(eClass);
        }
    }
}
