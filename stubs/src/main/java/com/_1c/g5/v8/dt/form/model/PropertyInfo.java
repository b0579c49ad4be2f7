// Stand-in for the host IDE's form model: a computed data property.
package com._1c.g5.v8.dt.form.model;

import org.eclipse.emf.common.util.EList;

@SuppressWarnings("unchecked")
public interface PropertyInfo
    extends AbstractFormDataSourceInfo
{
    /**
     * These are defaults over reflective eGet here, abstract in the generated interface.
     */
    default String getName()
    {
        return (String)eGet(FormPackage.Literals.PROPERTY_INFO__NAME);
    }

    default String getNameRu()
    {
        return (String)eGet(FormPackage.Literals.PROPERTY_INFO__NAME_RU);
    }

    default EList<PropertyInfo> getPropertyInfos()
    {
        return (EList<PropertyInfo>)eGet(FormPackage.Literals.PROPERTY_INFO__PROPERTY_INFOS);
    }
}
