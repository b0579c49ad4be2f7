// Stand-in for the host IDE: parses a host's query text (SELECT <expr> [AS <alias>], ... [INTO t]
// FROM <table> [(...)] [AS <alias>], ... [JOIN ...] ..., queries joined by UNION or ';', English or
// Russian keywords) into a QuerySchema kept in a *.qldcs resource next to the host's file until unloaded.
package com._1c.g5.v8.dt.ql.dcs.resource;

import com._1c.g5.v8.dt.ql.model.QlPackage;
import com._1c.g5.v8.dt.ql.model.QuerySchema;
import com._1c.g5.v8.dt.ql.model.QuerySchemaColumn;
import com._1c.g5.v8.dt.ql.model.QuerySchemaQuery;
import com._1c.g5.v8.dt.ql.model.QuerySchemaSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.util.CancelIndicator;

public class DependentQuerySchemaProvider
    implements IDependentQuerySchemaProvider
{
    private static final Pattern TOKEN = Pattern.compile("//[^\\n]*|\"(?:[^\"]|\"\")*\""
        + "|&?[\\p{L}_][\\p{L}\\p{N}_]*(?:\\.[\\p{L}_][\\p{L}\\p{N}_]*)*|\\d+(?:\\.\\d+)?|\\S");

    private static final Set<String> SELECT = Set.of("SELECT", "ВЫБРАТЬ");
    private static final Set<String> MODIFIERS = Set.of("ALLOWED", "DISTINCT", "РАЗРЕШЕННЫЕ", "РАЗЛИЧНЫЕ");
    private static final Set<String> TOP = Set.of("TOP", "ПЕРВЫЕ");
    private static final Set<String> AS = Set.of("AS", "КАК");
    private static final Set<String> INTO = Set.of("INTO", "ПОМЕСТИТЬ");
    private static final Set<String> FROM = Set.of("FROM", "ИЗ");
    private static final Set<String> JOIN = Set.of("JOIN", "СОЕДИНЕНИЕ");
    /** End of a query: the next one follows. */
    private static final Set<String> END = Set.of("UNION", "ОБЪЕДИНИТЬ", ";");
    /** Clauses after FROM, where no more sources follow. */
    private static final Set<String> CLAUSES = Set.of("WHERE", "GROUP", "HAVING", "ORDER", "TOTALS", "INDEX", "FOR",
        "ГДЕ", "СГРУППИРОВАТЬ", "ИМЕЮЩИЕ", "УПОРЯДОЧИТЬ", "ИТОГИ", "ИНДЕКСИРОВАТЬ", "ДЛЯ");

    private record Token(String text, int offset)
    {
        String key()
        {
            return text.toUpperCase(Locale.ROOT);
        }

        boolean isName()
        {
            return Character.isLetter(text.charAt(0)) || text.charAt(0) == '_';
        }

        int end()
        {
            return offset + text.length();
        }
    }

    @Override
    public QuerySchema getQuerySchema(EObject host, EStructuralFeature textFeature, CancelIndicator cancelIndicator)
    {
        Object text = host.eGet(textFeature);
        if (!(text instanceof String))
            return null;
        List<Token> tokens = new ArrayList<>();
        for (Matcher m = TOKEN.matcher((String)text); m.find();)
        {
            if (!m.group().startsWith("//"))
                tokens.add(new Token(m.group(), m.start()));
        }
        QuerySchema schema = (QuerySchema)EcoreUtil.create(QlPackage.Literals.QUERY_SCHEMA);
        schema.setText((String)text);
        for (int i = 0; i < tokens.size(); i++)
        {
            if (cancelIndicator.isCanceled())
                return null;
            if (SELECT.contains(tokens.get(i).key()))
            {
                QuerySchemaQuery query = (QuerySchemaQuery)EcoreUtil.create(QlPackage.Literals.QUERY_SCHEMA_QUERY);
                schema.getQueries().add(query);
                i = parseQuery(tokens, i + 1, query, (String)text);
            }
        }
        if (schema.getQueries().isEmpty())
            return null;
        store(host, schema);
        return schema;
    }

    @Override
    public void unload(QuerySchema schema)
    {
        Resource resource = schema == null ? null : schema.eResource();
        if (resource == null)
            return;
        resource.unload();
        if (resource.getResourceSet() != null)
            resource.getResourceSet().getResources().remove(resource);
    }

    /** Puts the schema into the host's resource set as <host file without extension>/<host fragment>.qldcs. */
    private static void store(EObject host, QuerySchema schema)
    {
        Resource hostResource = host.eResource();
        if (hostResource == null || hostResource.getResourceSet() == null)
            return;
        URI uri = hostResource.getURI().trimFileExtension()
            .appendSegment(URI.encodeSegment(hostResource.getURIFragment(host), false))
            .appendFileExtension("qldcs");
        Resource resource = hostResource.getResourceSet().getResource(uri, false);
        if (resource == null)
        {
            resource = new ResourceImpl(uri);
            hostResource.getResourceSet().getResources().add(resource);
        }
        resource.getContents().clear();
        resource.getContents().add(schema);
    }

    /** Parses one query after its SELECT; returns the index of the token that ends it. */
    private static int parseQuery(List<Token> tokens, int i, QuerySchemaQuery query, String text)
    {
        int n = tokens.size();
        while (i < n && MODIFIERS.contains(tokens.get(i).key()))
            i++;
        if (i < n && TOP.contains(tokens.get(i).key()))
            i += 2;
        while (i < n)
        {
            int start = i;
            for (int depth = 0; i < n; i++)
            {
                String key = tokens.get(i).key();
                depth += "(".equals(key) ? 1 : ")".equals(key) ? -1 : 0;
                if (depth == 0 && (",".equals(key) || AS.contains(key) || INTO.contains(key) || FROM.contains(key)
                    || END.contains(key) || CLAUSES.contains(key)))
                    break;
            }
            if (i == start)
                break;
            QuerySchemaColumn column = (QuerySchemaColumn)EcoreUtil.create(QlPackage.Literals.QUERY_SCHEMA_COLUMN);
            column.setExpression(text.substring(tokens.get(start).offset(), tokens.get(i - 1).end()));
            column.setExpressionOffset(tokens.get(start).offset());
            i = alias(tokens, i, i - start == 1 ? tokens.get(start) : null, column,
                QlPackage.Literals.QUERY_SCHEMA_COLUMN__ALIAS, QlPackage.Literals.QUERY_SCHEMA_COLUMN__ALIAS_OFFSET);
            query.getColumns().add(column);
            if (i >= n || !",".equals(tokens.get(i).text()))
                break;
            i++;
        }
        if (i < n && INTO.contains(tokens.get(i).key()))
            i += 2;
        if (i >= n || !FROM.contains(tokens.get(i).key()))
            return skipToEnd(tokens, i);
        boolean expectSource = true;
        boolean clauses = false;
        for (i++; i < n && !END.contains(tokens.get(i).key()); i++)
        {
            Token token = tokens.get(i);
            if ("(".equals(token.text()))
            {
                i = closing(tokens, i);
                expectSource = false;
            }
            else if (CLAUSES.contains(token.key()))
                clauses = true;
            else if (!clauses && (",".equals(token.text()) || JOIN.contains(token.key())))
                expectSource = true;
            else if (!clauses && expectSource && token.isName())
            {
                QuerySchemaSource source = (QuerySchemaSource)EcoreUtil.create(QlPackage.Literals.QUERY_SCHEMA_SOURCE);
                source.setTable(token.text());
                source.setTableOffset(token.offset());
                int next = i + 1 < n && "(".equals(tokens.get(i + 1).text()) ? closing(tokens, i + 1) + 1 : i + 1;
                i = alias(tokens, next, token, source, QlPackage.Literals.QUERY_SCHEMA_SOURCE__ALIAS,
                    QlPackage.Literals.QUERY_SCHEMA_SOURCE__ALIAS_OFFSET) - 1;
                query.getSources().add(source);
                expectSource = false;
            }
        }
        return i;
    }

    /**
     * Reads "AS alias" at i into the object; without it, a plain name's last segment is the implicit alias
     * (offset -1). Returns the index after what was read.
     */
    private static int alias(List<Token> tokens, int i, Token name, EObject target, EStructuralFeature alias,
        EStructuralFeature offset)
    {
        if (i + 1 < tokens.size() && AS.contains(tokens.get(i).key()))
        {
            target.eSet(alias, tokens.get(i + 1).text());
            target.eSet(offset, tokens.get(i + 1).offset());
            return i + 2;
        }
        if (name != null && name.isName())
            target.eSet(alias, name.text().substring(name.text().lastIndexOf('.') + 1));
        return i;
    }

    private static int closing(List<Token> tokens, int open)
    {
        int depth = 0;
        for (int i = open; i < tokens.size(); i++)
        {
            depth += "(".equals(tokens.get(i).text()) ? 1 : ")".equals(tokens.get(i).text()) ? -1 : 0;
            if (depth == 0)
                return i;
        }
        return tokens.size() - 1;
    }

    private static int skipToEnd(List<Token> tokens, int i)
    {
        while (i < tokens.size() && !END.contains(tokens.get(i).key()))
            i = "(".equals(tokens.get(i).text()) ? closing(tokens, i) + 1 : i + 1;
        return i;
    }
}
