// Stand-in for the host IDE's model: one query of a query text, its sources (FROM) and columns (SELECT).
package com._1c.g5.v8.dt.ql.model;

import com._1c.g5.v8.bm.core.IBmObject;

import org.eclipse.emf.common.util.EList;

public interface QuerySchemaQuery
    extends IBmObject
{
    @SuppressWarnings("unchecked")
    default EList<QuerySchemaSource> getSources()
    {
        return (EList<QuerySchemaSource>)eGet(QlPackage.Literals.QUERY_SCHEMA_QUERY__SOURCES);
    }

    @SuppressWarnings("unchecked")
    default EList<QuerySchemaColumn> getColumns()
    {
        return (EList<QuerySchemaColumn>)eGet(QlPackage.Literals.QUERY_SCHEMA_QUERY__COLUMNS);
    }
}
