// Stand-in for the host IDE's model: the data composition common package (data set field roles).
package com._1c.g5.v8.dt.dcs.model.common;

import static com._1c.g5.v8.dt.mcore.StandInEPackage.eClassOf;

import com._1c.g5.v8.bm.core.BmObjectImpl;
import com._1c.g5.v8.dt.mcore.StandInEPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface DcsPackage
    extends EPackage
{
    String eNS_URI = "http://standin.v8.dt/dcs/common";

    DcsPackage eINSTANCE = new Impl();

    interface Literals
    {
        EClass DATA_COMPOSITION_DATA_SET_FIELD_ROLE = eClassOf(eINSTANCE, "DataCompositionDataSetFieldRole");
    }

    class Impl
        extends StandInEPackage
        implements DcsPackage
    {
        Impl()
        {
            super("dcscommon", eNS_URI);
            cls("DataCompositionDataSetFieldRole", DataCompositionDataSetFieldRoleImpl::new);
        }
    }

    class DataCompositionDataSetFieldRoleImpl
        extends BmObjectImpl
        implements DataCompositionDataSetFieldRole
    {
        DataCompositionDataSetFieldRoleImpl(EClass eClass)
        {
            super(eClass);
        }
    }
}
