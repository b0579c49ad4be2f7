// Stand-in for the host IDE's form model: dynamic list settings and query.
package com._1c.g5.v8.dt.form.model;

import org.eclipse.emf.common.util.EList;

@SuppressWarnings("unchecked")
public interface DynamicListExtInfo
    extends FormAttributeExtInfo
{
    default String getQueryText()
    {
        return (String)eGet(FormPackage.Literals.DYNAMIC_LIST_EXT_INFO__QUERY_TEXT);
    }

    default void setQueryText(String value)
    {
        eSet(FormPackage.Literals.DYNAMIC_LIST_EXT_INFO__QUERY_TEXT, value);
    }

    default boolean isCustomQuery()
    {
        return (Boolean)eGet(FormPackage.Literals.DYNAMIC_LIST_EXT_INFO__CUSTOM_QUERY);
    }

    default EList<String> getKeyField()
    {
        return (EList<String>)eGet(FormPackage.Literals.DYNAMIC_LIST_EXT_INFO__KEY_FIELD);
    }
}
