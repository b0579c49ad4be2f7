// Stand-in for the host IDE's model: a parsed query text, the text and its queries.
package com._1c.g5.v8.dt.ql.model;

import com._1c.g5.v8.bm.core.IBmObject;

import org.eclipse.emf.common.util.EList;

public interface QuerySchema
    extends IBmObject
{
    default String getText()
    {
        return (String)eGet(QlPackage.Literals.QUERY_SCHEMA__TEXT);
    }

    default void setText(String text)
    {
        eSet(QlPackage.Literals.QUERY_SCHEMA__TEXT, text);
    }

    @SuppressWarnings("unchecked")
    default EList<QuerySchemaQuery> getQueries()
    {
        return (EList<QuerySchemaQuery>)eGet(QlPackage.Literals.QUERY_SCHEMA__QUERIES);
    }
}
