// Stand-in for the host IDE's model: the query language package, a parsed query text. Offsets are those of
// the first character of the token in the schema's text, -1 when the token is not written (implicit alias).
package com._1c.g5.v8.dt.ql.model;

import static com._1c.g5.v8.dt.mcore.StandInEPackage.attributeOf;
import static com._1c.g5.v8.dt.mcore.StandInEPackage.eClassOf;
import static com._1c.g5.v8.dt.mcore.StandInEPackage.referenceOf;

import com._1c.g5.v8.bm.core.BmObjectImpl;
import com._1c.g5.v8.dt.mcore.StandInEPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;

public interface QlPackage
    extends EPackage
{
    String eNS_URI = "http://standin.v8.dt/ql";

    QlPackage eINSTANCE = new Impl();

    interface Literals
    {
        EClass QUERY_SCHEMA = eClassOf(eINSTANCE, "QuerySchema");
        EAttribute QUERY_SCHEMA__TEXT = attributeOf(QUERY_SCHEMA, "text");
        EReference QUERY_SCHEMA__QUERIES = referenceOf(QUERY_SCHEMA, "queries");
        EClass QUERY_SCHEMA_QUERY = eClassOf(eINSTANCE, "QuerySchemaQuery");
        EReference QUERY_SCHEMA_QUERY__SOURCES = referenceOf(QUERY_SCHEMA_QUERY, "sources");
        EReference QUERY_SCHEMA_QUERY__COLUMNS = referenceOf(QUERY_SCHEMA_QUERY, "columns");
        EClass QUERY_SCHEMA_SOURCE = eClassOf(eINSTANCE, "QuerySchemaSource");
        EAttribute QUERY_SCHEMA_SOURCE__TABLE = attributeOf(QUERY_SCHEMA_SOURCE, "table");
        EAttribute QUERY_SCHEMA_SOURCE__TABLE_OFFSET = attributeOf(QUERY_SCHEMA_SOURCE, "tableOffset");
        EAttribute QUERY_SCHEMA_SOURCE__ALIAS = attributeOf(QUERY_SCHEMA_SOURCE, "alias");
        EAttribute QUERY_SCHEMA_SOURCE__ALIAS_OFFSET = attributeOf(QUERY_SCHEMA_SOURCE, "aliasOffset");
        EClass QUERY_SCHEMA_COLUMN = eClassOf(eINSTANCE, "QuerySchemaColumn");
        EAttribute QUERY_SCHEMA_COLUMN__EXPRESSION = attributeOf(QUERY_SCHEMA_COLUMN, "expression");
        EAttribute QUERY_SCHEMA_COLUMN__EXPRESSION_OFFSET = attributeOf(QUERY_SCHEMA_COLUMN, "expressionOffset");
        EAttribute QUERY_SCHEMA_COLUMN__ALIAS = attributeOf(QUERY_SCHEMA_COLUMN, "alias");
        EAttribute QUERY_SCHEMA_COLUMN__ALIAS_OFFSET = attributeOf(QUERY_SCHEMA_COLUMN, "aliasOffset");
    }

    class Impl
        extends StandInEPackage
        implements QlPackage
    {
        Impl()
        {
            super("ql", eNS_URI);
            EClass schema = cls("QuerySchema", QuerySchemaImpl::new);
            EClass query = cls("QuerySchemaQuery", QuerySchemaQueryImpl::new);
            EClass source = cls("QuerySchemaSource", QuerySchemaSourceImpl::new);
            EClass column = cls("QuerySchemaColumn", QuerySchemaColumnImpl::new);
            attr(schema, "text");
            ref(schema, "queries", query, true, true);
            ref(query, "sources", source, true, true);
            ref(query, "columns", column, true, true);
            named(source, "table");
            named(source, "alias");
            named(column, "expression");
            named(column, "alias");
        }

        private void named(EClass owner, String name)
        {
            attr(owner, name);
            attr(owner, name + "Offset", EcorePackage.Literals.EINT).setDefaultValueLiteral("-1");
        }
    }

    class QuerySchemaImpl
        extends BmObjectImpl
        implements QuerySchema
    {
        QuerySchemaImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    class QuerySchemaQueryImpl
        extends BmObjectImpl
        implements QuerySchemaQuery
    {
        QuerySchemaQueryImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    class QuerySchemaSourceImpl
        extends BmObjectImpl
        implements QuerySchemaSource
    {
        QuerySchemaSourceImpl(EClass eClass)
        {
            super(eClass);
        }
    }

    class QuerySchemaColumnImpl
        extends BmObjectImpl
        implements QuerySchemaColumn
    {
        QuerySchemaColumnImpl(EClass eClass)
        {
            super(eClass);
        }
    }
}
