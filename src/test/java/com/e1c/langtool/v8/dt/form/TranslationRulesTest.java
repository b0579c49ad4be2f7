/*
 * Builds a translation provider from the sample project into a temporary target project, using the
 * sample dictionary and Russian, and tests the contributions the translate job relies on. These
 * cover data path segments, rebuilt computed names, the dynamic list's query text and field names,
 * symbolic names of referenced objects, and translated top-object names. A single host and form
 * are shared, so tests that edit the form restore it in finally blocks. Caches are held per
 * provider, and a fresh provider is built where earlier results must not be reused.
 */
package com.e1c.langtool.v8.dt.form;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com._1c.g5.v8.dt.core.platform.IV8ProjectManager;
import com._1c.g5.v8.dt.form.model.AbstractDataPath;
import com._1c.g5.v8.dt.form.model.Button;
import com._1c.g5.v8.dt.form.model.DataItem;
import com._1c.g5.v8.dt.form.model.DynamicListExtInfo;
import com._1c.g5.v8.dt.form.model.Form;
import com._1c.g5.v8.dt.form.model.FormAttribute;
import com._1c.g5.v8.dt.form.model.FormField;
import com._1c.g5.v8.dt.form.model.FormGroup;
import com._1c.g5.v8.dt.form.model.FormPackage;
import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;
import com._1c.g5.v8.dt.ql.model.QlPackage;
import com._1c.g5.v8.dt.ql.model.QuerySchema;
import com.e1c.langtool.common.Pair;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.host.HostLauncher;
import com.e1c.langtool.v8.dt.form.naming.FormTranslatedTopObjectFqnGeneratorDelegate;
import com.e1c.langtool.v8.dt.form.settings.FormFeatureSettings;
import com.e1c.langtool.v8.dt.form.translator.DataPathSegmentsTranslationCache;
import com.e1c.langtool.v8.dt.form.translator.FormDynamicListInfoCache;
import com.e1c.langtool.v8.dt.form.translator.FormSymbolicNameServiceDelegate;
import com.e1c.langtool.v8.dt.settings.McoreFeatureSettings;
import com.e1c.langtool.v8.dt.translator.ComputedNameService;
import com.e1c.langtool.v8.dt.translator.INamedEObjectNameProvider;
import com.e1c.langtool.v8.dt.translator.V8ObjectIdProvider;
import com.e1c.langtool.v8.dt.translator.ProjectTranslationProvider;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.LocalProject;
import org.eclipse.core.runtime.AssertionFailedException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules the translate job rests on, with a translation provider into Russian over the sample.
 */
class TranslationRulesTest
{
    /**
     * Static so that the class-level provider built in start can use it as its target project.
     */
    @TempDir
    static Path target;

    private static HostLauncher host;

    private static Form form;

    /**
     * The shared provider. Its caches keep results across tests that use it.
     */
    private static ProjectTranslationProvider provider;

    @BeforeAll
    static void start() throws Exception
    {
        host = HostLauncher.start();
        form = SampleHost.form(host);
        provider = provider("ru", ScriptVariant.RUSSIAN); //$NON-NLS-1$
    }

    /**
     * The provider takes the source and target projects, the language code, the script variant and
     * the dictionary, plus the project manager, key provider and computed name service from the
     * host.
     */
    private static ProjectTranslationProvider provider(String language, ScriptVariant variant) throws Exception
    {
        return new ProjectTranslationProvider(new LocalProject(SampleHost.SAMPLE), new LocalProject(target), language,
            variant, HostLauncher.readDictionary(SampleHost.DICTIONARY), host.getService(IV8ProjectManager.class),
            host.getService(ITranslationFeatureKeyProvider.class), host.getService(ComputedNameService.class));
    }

    @AfterAll
    static void stop() throws Exception
    {
        host.close();
    }

    private static <T extends com._1c.g5.v8.dt.mcore.NamedElement> T item(Class<T> type, String name)
    {
        return SampleHost.find(form, type, name);
    }

    @Test
    void dataPathSegments() throws Exception
    {
        // Each segment of a data path is translated, and the result is cached per data path object
        // in this provider.
        DataPathSegmentsTranslationCache cache = provider.getCache(DataPathSegmentsTranslationCache.class);
        // referred objects
        assertEquals(List.of("Объект", "Цена"), //$NON-NLS-1$ //$NON-NLS-2$
            cache.getOrComputeTranslation(item(FormField.class, "Price").getDataPath())); //$NON-NLS-1$
        // the last segment, through the core's name provider and its delegate for data paths
        Pair<String, String> last = host.getService(INamedEObjectNameProvider.class)
            .getTranslatedName(item(FormField.class, "Price").getDataPath(), provider); //$NON-NLS-1$
        // The name provider returns the pair of source name and translated name for the last
        // segment.
        assertEquals("Price", last.getKey()); //$NON-NLS-1$
        assertEquals("Цена", last.getValue()); //$NON-NLS-1$
        // Items/CurrentData keywords and a field of the custom query
        assertEquals(List.of("Элементы", "Список", "ТекущиеДанные", "Стоимость"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            cache.getOrComputeTranslation(item(FormField.class, "ListCost").getDataPath())); //$NON-NLS-1$
        // the list is found by its segment index, not by its place among fewer referred objects
        var listCost = item(FormField.class, "ListCost").getDataPath().getObjects(); //$NON-NLS-1$
        // With its first referred object removed, the path has fewer objects than segments. The
        // list must then be found by segment index, not by its place among the objects.
        var first = listCost.remove(0);
        try
        {
            // A new provider is used so the segments are computed again instead of read back from
            // the shared cache. The fourth segment, index 3, is the list field.
            assertEquals("Стоимость", provider("ru", ScriptVariant.RUSSIAN).getCache(DataPathSegmentsTranslationCache.class) //$NON-NLS-1$ //$NON-NLS-2$
                .getOrComputeTranslation(item(FormField.class, "ListCost").getDataPath()).get(3)); //$NON-NLS-1$
        }
        finally
        {
            // The referred object goes back in its original place for the other tests.
            listCost.add(0, first);
        }
        // no referred objects: the form's property infos
        AbstractDataPath path = (AbstractDataPath)EcoreUtil.create((EClass)FormPackage.eINSTANCE.getEClassifier("DataPath")); //$NON-NLS-1$
        // This path refers to no objects, so its segment is translated through the form's property
        // infos.
        path.getSegments().add("Archive"); //$NON-NLS-1$
        DataItem description = item(FormField.class, "Description"); //$NON-NLS-1$
        // The path must sit under a form item to reach the form. Description is borrowed for this,
        // and the path is unset again afterwards.
        description.eSet(FormPackage.Literals.DATA_ITEM__DATA_PATH, path);
        try
        {
            assertEquals(List.of("Архив"), cache.getOrComputeTranslation(path)); //$NON-NLS-1$
        }
        finally
        {
            description.eUnset(FormPackage.Literals.DATA_ITEM__DATA_PATH);
        }
    }

    @Test
    void computedNamesRebuilt() throws Exception
    {
        FormBaseNamingProvider base = SampleHost.contribution(host, FormBaseNamingProvider.class);
        var name = McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME;
        var language = provider.getProject().getDefaultLanguage();
        // Each computed name is rebuilt from translated parts. For example, Form plus the
        // translated Refresh gives ФормаОбновить, and the Header prefix plus Vendor gives
        // ШапкаПоставщик.
        assertEquals("ФормаОбновить", base.computeTranslatedString(item(Button.class, "FormRefresh"), name, provider, language)); //$NON-NLS-1$ //$NON-NLS-2$
        assertEquals("Закрыть", base.computeTranslatedString(item(Button.class, "Close"), name, provider, language)); //$NON-NLS-1$ //$NON-NLS-2$
        assertEquals("ШапкаПоставщик", base.computeTranslatedString(item(FormField.class, "HeaderVendor"), name, provider, language)); //$NON-NLS-1$ //$NON-NLS-2$
        assertEquals("ОписаниеПриИзменении", base.computeTranslatedString( //$NON-NLS-1$
            item(FormField.class, "Description").getHandlers().get(0), FormFeatureSettings.Literals.EVENT_HANDLER__NAME, //$NON-NLS-1$
            provider, language));
        // A command handler's name is rebuilt from the translated command alone.
        assertEquals("Обновить", base.computeTranslatedString(form.getFormCommands().get(0).getAction().getHandler(), //$NON-NLS-1$
            FormFeatureSettings.Literals.COMMAND_HANDLER__NAME, provider, language));
        FormDefaultNameProvider defaults = SampleHost.contribution(host, FormDefaultNameProvider.class);
        assertEquals("Группа1", defaults.computeTranslatedString(item(FormGroup.class, "Group1"), name, provider, language)); //$NON-NLS-1$ //$NON-NLS-2$
        // nothing is rebuilt while the default language stays
        ProjectTranslationProvider sameLanguage = provider("en", ScriptVariant.RUSSIAN); //$NON-NLS-1$
        // With the language code en the providers return null, meaning the source name is kept.
        assertNull(base.computeTranslatedString(item(Button.class, "FormRefresh"), name, sameLanguage, language)); //$NON-NLS-1$
        assertNull(defaults.computeTranslatedString(item(FormGroup.class, "Group1"), name, sameLanguage, language)); //$NON-NLS-1$
    }

    @Test
    void customQueryTextAndKeyFields()
    {
        // This cache holds the dynamic list's query text rewritten with translated names, and a
        // map from each source field alias to its translated alias.
        FormDynamicListInfoCache cache = provider.getCache(FormDynamicListInfoCache.class);
        DynamicListExtInfo list = (DynamicListExtInfo)item(FormAttribute.class, "List").getExtInfo(); //$NON-NLS-1$
        assertEquals("SELECT Товары.Description AS Описание, Товары.Цена AS Стоимость FROM Catalog.Товары AS Товары", //$NON-NLS-1$
            cache.getQueryText(list));
        // Cost is renamed to Стоимость, as in the translated query's alias.
        assertEquals("Стоимость", cache.getFieldNames(list).get("Cost")); //$NON-NLS-1$ //$NON-NLS-2$
        // A detached copy of the list gives an empty map rather than null or an error.
        assertEquals(Map.of(), cache.getFieldNames(EcoreUtil.copy(list)));
        // the schema behind the query text, through the core's object id provider and its resolver
        QuerySchema schema = (QuerySchema)host.getService(V8ObjectIdProvider.class).resolveObject(list,
            FormPackage.Literals.DYNAMIC_LIST_EXT_INFO__QUERY_TEXT, QlPackage.Literals.QUERY_SCHEMA);
        assertEquals(list.getQueryText(), schema.getText());
    }

    @Test
    void symbolicNamesByObjectAndByUri()
    {
        FormSymbolicNameServiceDelegate names = SampleHost.contribution(host, FormSymbolicNameServiceDelegate.class);
        Button refresh = item(Button.class, "FormRefresh"); //$NON-NLS-1$
        // A form command name is translated to Form.Command plus the translated command.
        assertEquals("Form.Command.Обновить", names.generateContextSpecificSymbolicName(refresh.getCommandName(), //$NON-NLS-1$
            refresh, FormPackage.Literals.BUTTON__COMMAND_NAME, provider));
        // A standard command keeps its source name under Form.StandardCommand.
        assertEquals("Form.StandardCommand.Close", names.generateContextSpecificSymbolicName( //$NON-NLS-1$
            item(Button.class, "Close").getCommandName(), refresh, FormPackage.Literals.BUTTON__COMMAND_NAME, provider)); //$NON-NLS-1$
        URI formUri = URI.createURI("bm://Sample/Catalog.Goods.Form.ItemForm.Form"); //$NON-NLS-1$
        // URI fragments are read by path: an item's command becomes Form.Item plus the item name
        // and StandardCommand, and a form command becomes Form.Command.
        assertEquals("Form.Item.Header.StandardCommand.Help", names.convertUriToContextSpecificSymbolicName( //$NON-NLS-1$
            formUri.appendFragment("/items:Header/commands:Help"), refresh, FormPackage.Literals.BUTTON__COMMAND_NAME)); //$NON-NLS-1$
        assertEquals("Form.Command.Refresh", names.convertUriToContextSpecificSymbolicName( //$NON-NLS-1$
            formUri.appendFragment("/formCommands:Refresh"), refresh, FormPackage.Literals.BUTTON__COMMAND_NAME)); //$NON-NLS-1$
        // A plain item URI is not a command, so for the button command feature it gives null.
        assertNull(names.convertUriToContextSpecificSymbolicName(formUri.appendFragment("/items:Header"), refresh, //$NON-NLS-1$
            FormPackage.Literals.BUTTON__COMMAND_NAME));
        // a form item as command source: "Item." and its name, as the object variant gives
        assertEquals("Item.Header", names.convertUriToContextSpecificSymbolicName(formUri.appendFragment("/items:Header"), //$NON-NLS-1$ //$NON-NLS-2$
            refresh, FormPackage.Literals.COMMAND_BAR_EXT_INFO__COMMAND_SOURCE));
        // For a list's main table, a view definition URI under the catalog becomes the catalog's
        // name followed by Balance.
        assertEquals("Catalog.Goods.Balance", names.convertUriToContextSpecificSymbolicName( //$NON-NLS-1$
            URI.createURI("bm://Sample/Catalog.Goods#/dbViewDefs/balanceSelectView"), //$NON-NLS-1$
            item(FormAttribute.class, "List").getExtInfo(), FormPackage.Literals.DYNAMIC_LIST_EXT_INFO__MAIN_TABLE)); //$NON-NLS-1$
        // With the metadata form as context object instead of a form item, no symbolic name is
        // produced.
        assertNull(names.generateContextSpecificSymbolicName(refresh, form.getMdForm(), FormPackage.Literals.BUTTON__COMMAND_NAME, provider));
    }

    @Test
    void translatedFqnOfAFormAndOfAnAttributesExtInfo()
    {
        FormTranslatedTopObjectFqnGeneratorDelegate fqns =
            SampleHost.contribution(host, FormTranslatedTopObjectFqnGeneratorDelegate.class);
        // The translated full name uses the translated catalog and form names, with Form at the
        // end.
        assertEquals("Catalog.Товары.Form.ФормаЭлемента.Form", fqns.generateFqn(form, provider)); //$NON-NLS-1$
        // An attribute's ext info is named under the form as Attributes, the translated attribute
        // name, and ExtInfo.
        assertEquals("Catalog.Товары.Form.ФормаЭлемента.Form.Attributes.Список.ExtInfo", //$NON-NLS-1$
            fqns.generateFqn(item(FormAttribute.class, "List").getExtInfo(), provider)); //$NON-NLS-1$
        // Only a form or an attribute's ext info is accepted here. A field fails an assertion.
        assertThrows(AssertionFailedException.class, () -> fqns.generateFqn(item(FormField.class, "Price"), provider)); //$NON-NLS-1$
    }
}
