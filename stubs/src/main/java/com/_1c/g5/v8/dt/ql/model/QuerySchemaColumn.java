// Stand-in for the host IDE's model: a column of a query: its expression (e.g. Goods.Price) and its alias.
package com._1c.g5.v8.dt.ql.model;

import com._1c.g5.v8.bm.core.IBmObject;

public interface QuerySchemaColumn
    extends IBmObject
{
    default String getExpression()
    {
        return (String)eGet(QlPackage.Literals.QUERY_SCHEMA_COLUMN__EXPRESSION);
    }

    default void setExpression(String expression)
    {
        eSet(QlPackage.Literals.QUERY_SCHEMA_COLUMN__EXPRESSION, expression);
    }

    default int getExpressionOffset()
    {
        return (Integer)eGet(QlPackage.Literals.QUERY_SCHEMA_COLUMN__EXPRESSION_OFFSET);
    }

    default void setExpressionOffset(int offset)
    {
        eSet(QlPackage.Literals.QUERY_SCHEMA_COLUMN__EXPRESSION_OFFSET, offset);
    }

    default String getAlias()
    {
        return (String)eGet(QlPackage.Literals.QUERY_SCHEMA_COLUMN__ALIAS);
    }

    default void setAlias(String alias)
    {
        eSet(QlPackage.Literals.QUERY_SCHEMA_COLUMN__ALIAS, alias);
    }

    default int getAliasOffset()
    {
        return (Integer)eGet(QlPackage.Literals.QUERY_SCHEMA_COLUMN__ALIAS_OFFSET);
    }

    default void setAliasOffset(int offset)
    {
        eSet(QlPackage.Literals.QUERY_SCHEMA_COLUMN__ALIAS_OFFSET, offset);
    }
}
