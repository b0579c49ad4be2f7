// Stand-in for the translation core: rewrites a query text for the target project: table names by their
// translated metadata FQNs, fields by their attributes' translations, aliases by the translations of the
// collected alias strings; per query, the map of the columns renamed (old name -> new name).
package com.e1c.langtool.v8.dt.ql.translator;

import com._1c.g5.v8.bm.core.IBmTransaction;
import com._1c.g5.v8.dt.mcore.NamedElement;
import com._1c.g5.v8.dt.metadata.mdclass.MdObject;
import com._1c.g5.v8.dt.ql.model.QlPackage;
import com._1c.g5.v8.dt.ql.model.QuerySchema;
import com._1c.g5.v8.dt.ql.model.QuerySchemaColumn;
import com._1c.g5.v8.dt.ql.model.QuerySchemaQuery;
import com._1c.g5.v8.dt.ql.model.QuerySchemaSource;
import com.e1c.langtool.IBasicProcessor;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.v8.dt.md.MdTranslateUtil;
import com.e1c.langtool.v8.dt.settings.McoreFeatureSettings;
import com.e1c.langtool.v8.dt.settings.V8FeatureSettings;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.ReplaceEdit;

public final class QlTextEditor
    implements IBasicProcessor
{
    private final IProjectTranslationProvider translationProvider;

    private final QuerySchema schema;

    private final boolean translateAliases;

    private final List<Map<String, String>> fieldMaps = new ArrayList<>();

    private String processedText;

    private QlTextEditor(IProjectTranslationProvider translationProvider, QuerySchema schema,
        boolean translateAliases)
    {
        this.translationProvider = translationProvider;
        this.schema = schema;
        this.translateAliases = translateAliases;
    }

    /** An editor of the schema's text; explicit aliases are translated when translateAliases is set. */
    public static QlTextEditor create(IProjectTranslationProvider translationProvider, QuerySchema schema,
        boolean translateAliases)
    {
        return new QlTextEditor(translationProvider, schema, translateAliases);
    }

    /** The settings of the explicit alias strings of query sources and columns. */
    public static EFeatureSettings getAliasSettings(EAttribute alias)
    {
        return new V8FeatureSettings.Builder().setFeature(alias).setModel().setUnique().build();
    }

    @Override
    public void process(IProgressMonitor monitor)
    {
        String text = schema.getText() == null ? "" : schema.getText(); //$NON-NLS-1$
        MultiTextEdit edits = new MultiTextEdit();
        fieldMaps.clear();
        for (QuerySchemaQuery query : schema.getQueries())
        {
            if (monitor.isCanceled())
                return;
            Map<String, MdObject> tables = new HashMap<>();
            Map<String, String> aliases = new HashMap<>();
            for (QuerySchemaSource source : query.getSources())
            {
                MdObject table = findTable(source.getTable());
                String newTable = table == null ? source.getTable() : MdTranslateUtil.getFqn(table, this::translate);
                replace(edits, source.getTableOffset(), source.getTable(), newTable);
                String alias = source.getAliasOffset() >= 0 ? source.getAlias() : last(source.getTable());
                String newAlias = source.getAliasOffset() >= 0
                    ? translateAlias(source, QlPackage.Literals.QUERY_SCHEMA_SOURCE__ALIAS) : last(newTable);
                replace(edits, source.getAliasOffset(), alias, newAlias);
                tables.put(alias, table);
                aliases.put(alias, newAlias);
            }
            Map<String, String> fields = new LinkedHashMap<>();
            for (QuerySchemaColumn column : query.getColumns())
            {
                String expression = column.getExpression();
                String newExpression = translateExpression(expression, tables, aliases, query.getSources().size());
                replace(edits, column.getExpressionOffset(), expression, newExpression);
                boolean explicit = column.getAliasOffset() >= 0;
                String name = explicit ? column.getAlias() : last(expression);
                String newName = explicit ? translateAlias(column, QlPackage.Literals.QUERY_SCHEMA_COLUMN__ALIAS)
                    : last(newExpression);
                replace(edits, column.getAliasOffset(), name, newName);
                if (name != null && newName != null && !name.equals(newName))
                    fields.put(name, newName);
            }
            fieldMaps.add(fields);
        }
        Document document = new Document(text);
        try
        {
            edits.apply(document);
        }
        catch (BadLocationException e)
        {
            throw new IllegalStateException("Query offsets do not match its text", e); //$NON-NLS-1$
        }
        processedText = document.get();
    }

    public String getProcessedText()
    {
        return processedText;
    }

    /** Per query, the columns renamed: old name (alias, else last expression segment) -> new name. */
    public List<Map<String, String>> getFieldMaps()
    {
        return fieldMaps;
    }

    /** "Alias.Field..." or, for a single source, "Field...": the alias and the first field renamed. */
    private String translateExpression(String expression, Map<String, MdObject> tables, Map<String, String> aliases,
        int sourceCount)
    {
        if (expression == null)
            return null;
        String[] segments = expression.split("\\.", -1); //$NON-NLS-1$
        int field = 0;
        MdObject table = sourceCount == 1 ? tables.values().iterator().next() : null;
        if (aliases.containsKey(segments[0]))
        {
            table = tables.get(segments[0]);
            segments[0] = aliases.get(segments[0]);
            field = 1;
        }
        if (table != null && field < segments.length)
        {
            for (EObject child : table.eContents())
            {
                if (child instanceof NamedElement && segments[field].equals(((NamedElement)child).getName()))
                {
                    segments[field] = translate((NamedElement)child);
                    break;
                }
            }
        }
        return String.join(".", segments); //$NON-NLS-1$
    }

    private String translate(NamedElement object)
    {
        return translationProvider.getOptionalTranslation(object, McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME,
            translationProvider.getProject().getDefaultLanguage()).orElse(object.getName());
    }

    private String translateAlias(EObject owner, EAttribute alias)
    {
        String value = (String)owner.eGet(alias);
        return !translateAliases ? value
            : translationProvider.getOptionalTranslation(owner, getAliasSettings(alias),
                translationProvider.getProject().getDefaultLanguage()).orElse(value);
    }

    /** The source project's metadata object of the FQN, or null. */
    private MdObject findTable(String fqn)
    {
        IBmTransaction transaction = schema.bmGetTransaction();
        EObject table = transaction == null || fqn == null ? null : transaction.getTopObjectByFqn(fqn);
        return table instanceof MdObject ? (MdObject)table : null;
    }

    private static String last(String name)
    {
        return name == null ? null : name.substring(name.lastIndexOf('.') + 1);
    }

    private static void replace(MultiTextEdit edits, int offset, String text, String replacement)
    {
        if (offset >= 0 && text != null && replacement != null && !text.equals(replacement))
            edits.addChild(new ReplaceEdit(offset, text.length(), replacement));
    }
}
