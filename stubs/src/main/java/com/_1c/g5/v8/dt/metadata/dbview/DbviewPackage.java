// Stand-in for the host IDE's model: the database views of metadata objects (a view and its fields).
package com._1c.g5.v8.dt.metadata.dbview;

import static com._1c.g5.v8.dt.mcore.StandInEPackage.eClassOf;
import static com._1c.g5.v8.dt.mcore.StandInEPackage.referenceOf;

import com._1c.g5.v8.bm.core.BmObjectImpl;
import com._1c.g5.v8.dt.mcore.McorePackage;
import com._1c.g5.v8.dt.mcore.StandInEPackage;
import com._1c.g5.v8.dt.metadata.mdclass.MdClassPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * In this stub only eNS_URI, eINSTANCE and Literals exist; the generated ID constants and getters
 * are absent.
 */
public interface DbviewPackage
    extends EPackage
{
    /**
     * This namespace differs from the real dbview package's, so lookups by the real nsURI do not
     * find this package.
     */
    String eNS_URI = "http://standin.v8.dt/metadata/dbview";

    DbviewPackage eINSTANCE = new Impl();

    interface Literals
    {
        EClass DB_VIEW_DEF = eClassOf(eINSTANCE, "DbViewDef");
        EReference DB_VIEW_DEF__FIELDS = referenceOf(DB_VIEW_DEF, "fields");
        EClass DB_VIEW_FIELD_FIELD_DEF = eClassOf(eINSTANCE, "DbViewFieldFieldDef");
        EReference DB_VIEW_FIELD_FIELD_DEF__MD_OBJECT = referenceOf(DB_VIEW_FIELD_FIELD_DEF, "mdObject");
    }

    class Impl
        extends StandInEPackage
        implements DbviewPackage
    {
        Impl()
        {
            super("dbview", eNS_URI);
            EClass view = cls("DbViewDef", DbViewDefImpl::new, McorePackage.Literals.NAMED_ELEMENT);
            EClass field = cls("DbViewFieldFieldDef", DbViewFieldFieldDefImpl::new,
                McorePackage.Literals.DUALLY_NAMED_ELEMENT);
            ref(field, "mdObject", MdClassPackage.Literals.MD_OBJECT, false, false);
            ref(view, "fields", field, true, true);
        }
    }

    class DbViewDefImpl
        extends BmObjectImpl
        implements DbViewDef
    {
        DbViewDefImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    class DbViewFieldFieldDefImpl
        extends BmObjectImpl
        implements DbViewFieldFieldDef
    {
        DbViewFieldFieldDefImpl(EClass eClass)
        {
            super(eClass);
        }
    }
}
