// Stand-in for the host IDE's model: a source of a query: the table name (e.g. Catalog.Goods) and its alias.
package com._1c.g5.v8.dt.ql.model;

import com._1c.g5.v8.bm.core.IBmObject;

public interface QuerySchemaSource
    extends IBmObject
{
    default String getTable()
    {
        return (String)eGet(QlPackage.Literals.QUERY_SCHEMA_SOURCE__TABLE);
    }

    default void setTable(String table)
    {
        eSet(QlPackage.Literals.QUERY_SCHEMA_SOURCE__TABLE, table);
    }

    default int getTableOffset()
    {
        return (Integer)eGet(QlPackage.Literals.QUERY_SCHEMA_SOURCE__TABLE_OFFSET);
    }

    default void setTableOffset(int offset)
    {
        eSet(QlPackage.Literals.QUERY_SCHEMA_SOURCE__TABLE_OFFSET, offset);
    }

    default String getAlias()
    {
        return (String)eGet(QlPackage.Literals.QUERY_SCHEMA_SOURCE__ALIAS);
    }

    default void setAlias(String alias)
    {
        eSet(QlPackage.Literals.QUERY_SCHEMA_SOURCE__ALIAS, alias);
    }

    default int getAliasOffset()
    {
        return (Integer)eGet(QlPackage.Literals.QUERY_SCHEMA_SOURCE__ALIAS_OFFSET);
    }

    default void setAliasOffset(int offset)
    {
        eSet(QlPackage.Literals.QUERY_SCHEMA_SOURCE__ALIAS_OFFSET, offset);
    }
}
