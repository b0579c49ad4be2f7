// Stand-in for the host IDE's model: the data composition schema package (data set fields, parameters).
package com._1c.g5.v8.dt.dcs.model.schema;

import static com._1c.g5.v8.dt.mcore.StandInEPackage.attributeOf;
import static com._1c.g5.v8.dt.mcore.StandInEPackage.eClassOf;
import static com._1c.g5.v8.dt.mcore.StandInEPackage.referenceOf;

import com._1c.g5.v8.bm.core.BmObjectImpl;
import com._1c.g5.v8.dt.mcore.StandInEPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface DcsPackage
    extends EPackage
{
    String eNS_URI = "http://standin.v8.dt/dcs/schema";

    DcsPackage eINSTANCE = new Impl();

    interface Literals
    {
        EClass DATA_SET_FIELD = eClassOf(eINSTANCE, "DataSetField");
        EClass DATA_COMPOSITION_SCHEMA_DATA_SET_FIELD = eClassOf(eINSTANCE, "DataCompositionSchemaDataSetField");
        EAttribute DATA_COMPOSITION_SCHEMA_DATA_SET_FIELD__FIELD =
            attributeOf(DATA_COMPOSITION_SCHEMA_DATA_SET_FIELD, "field");
        EReference DATA_COMPOSITION_SCHEMA_DATA_SET_FIELD__TITLE =
            referenceOf(DATA_COMPOSITION_SCHEMA_DATA_SET_FIELD, "title");
        EReference DATA_COMPOSITION_SCHEMA_DATA_SET_FIELD__ROLE =
            referenceOf(DATA_COMPOSITION_SCHEMA_DATA_SET_FIELD, "role");
        EClass DATA_COMPOSITION_SCHEMA_PARAMETER = eClassOf(eINSTANCE, "DataCompositionSchemaParameter");
        EAttribute DATA_COMPOSITION_SCHEMA_PARAMETER__NAME = attributeOf(DATA_COMPOSITION_SCHEMA_PARAMETER, "name");
        EReference DATA_COMPOSITION_SCHEMA_PARAMETER__TITLE = referenceOf(DATA_COMPOSITION_SCHEMA_PARAMETER, "title");
    }

    class Impl
        extends StandInEPackage
        implements DcsPackage
    {
        Impl()
        {
            super("dcs", eNS_URI);
            EClass presentation = com._1c.g5.v8.dt.dcs.model.core.DcsPackage.Literals.PRESENTATION;
            EClass field = cls("DataCompositionSchemaDataSetField", DataCompositionSchemaDataSetFieldImpl::new,
                cls("DataSetField", null));
            attr(field, "field");
            ref(field, "title", presentation, true, false);
            ref(field, "role", com._1c.g5.v8.dt.dcs.model.common.DcsPackage.Literals.DATA_COMPOSITION_DATA_SET_FIELD_ROLE,
                true, false);
            EClass parameter = cls("DataCompositionSchemaParameter", DataCompositionSchemaParameterImpl::new);
            attr(parameter, "name");
            ref(parameter, "title", presentation, true, false);
        }
    }

    class DataCompositionSchemaDataSetFieldImpl
        extends BmObjectImpl
        implements DataCompositionSchemaDataSetField
    {
        DataCompositionSchemaDataSetFieldImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    class DataCompositionSchemaParameterImpl
        extends BmObjectImpl
        implements DataCompositionSchemaParameter
    {
        DataCompositionSchemaParameterImpl(EClass eClass)
        {
            super(eClass);
        }
    }
}
