/*
 * Loads the sample form once through a started host and tests the plugin contributions that the
 * collect job uses. The settings provider decides which features of each form object are interface
 * strings and which are model strings. The key computer builds the dotted key of each object. The
 * two naming providers decide whether a name is computed. The host and the form are shared by all
 * tests, so any test that changes the form puts it back in a finally block.
 */
package com.e1c.langtool.v8.dt.form;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com._1c.g5.v8.dt.dcs.model.schema.DataCompositionSchemaDataSetField;
import com._1c.g5.v8.dt.form.model.Button;
import com._1c.g5.v8.dt.form.model.CommandHandler;
import com._1c.g5.v8.dt.form.model.AbstractDataPath;
import com._1c.g5.v8.dt.form.model.Decoration;
import com._1c.g5.v8.dt.form.model.DynamicListExtInfo;
import com._1c.g5.v8.dt.form.model.EventHandler;
import com._1c.g5.v8.dt.form.model.Form;
import com._1c.g5.v8.dt.form.model.FormAttribute;
import com._1c.g5.v8.dt.form.model.FormAttributeAdditionalColumns;
import com._1c.g5.v8.dt.form.model.FormAttributeColumn;
import com._1c.g5.v8.dt.form.model.FormCommand;
import com._1c.g5.v8.dt.form.model.FormField;
import com._1c.g5.v8.dt.form.model.FormGroup;
import com._1c.g5.v8.dt.form.model.FormPackage;
import com._1c.g5.v8.dt.form.model.Table;
import com.e1c.langtool.host.HostLauncher;
import com.e1c.langtool.v8.dt.form.naming.FormFeatureKeyComputer;
import com.e1c.langtool.v8.dt.form.settings.FormFeatureSettings.Literals;
import com.e1c.langtool.v8.dt.form.settings.impl.FormSettingsProvider;
import com.e1c.langtool.v8.dt.settings.McoreFeatureSettings;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The rules the collect job rests on, on the sample form as the host loads it.
 */
class FormRulesTest
{
    /**
     * Started once for the class and closed after the last test. It supplies the loaded form and
     * the contribution instances.
     */
    private static HostLauncher host;

    /**
     * The one loaded form object, shared and changed in place by several tests.
     */
    private static Form form;

    @BeforeAll
    static void start() throws Exception
    {
        host = HostLauncher.start();
        form = SampleHost.form(host);
    }

    @AfterAll
    static void stop() throws Exception
    {
        host.close();
    }

    /**
     * SampleHost.find bounds its type to NamedElement, while this helper takes any EObject type,
     * so the class is passed raw and the result is cast back.
     */
    private static <T extends EObject> T item(Class<T> type, String name)
    {
        return type.cast(SampleHost.find(form, (Class)type, name));
    }

    @Test
    void settingsPerType()
    {
        // Both lists are compared with List.equals, so the provider's order of features is part of
        // what is tested.
        FormSettingsProvider provider = SampleHost.contribution(host, FormSettingsProvider.class);
        FormField price = item(FormField.class, "Price"); //$NON-NLS-1$
        assertEquals(List.of(Literals.TITLED__TITLE, Literals.TOOLTIP_CONTAINER__TOOL_TIP, Literals.FORM_FIELD__FOOTER_TEXT,
            Literals.FORM_FIELD__WARNING_ON_EDIT), provider.computeInterfaceSettings(price));
        // A field's format strings live on its ext info object, which gets its own settings lookup
        // apart from the field.
        assertEquals(List.of(Literals.INPUT_FIELD_EXT_INFO__FORMAT, Literals.INPUT_FIELD_EXT_INFO__EDIT_FORMAT,
            Literals.INPUT_FIELD_EXT_INFO__INPUT_HINT), provider.computeInterfaceSettings(price.getExtInfo()));
        // The sample form's first command is Refresh. Its comment is a model string, while its
        // title and tool tip are interface strings.
        FormCommand refresh = form.getFormCommands().get(0);
        assertEquals(List.of(Literals.FORM_COMMAND__COMMENT), provider.computeModelSettings(refresh));
        assertEquals(List.of(Literals.TITLED__TITLE, Literals.FORM_COMMAND__TOOL_TIP),
            provider.computeInterfaceSettings(refresh));
        // Handler names are model strings, both for a command's handler and for the form's own
        // event handler.
        assertEquals(List.of(Literals.COMMAND_HANDLER__NAME), provider.computeModelSettings(refresh.getAction().getHandler()));
        assertEquals(List.of(Literals.EVENT_HANDLER__NAME), provider.computeModelSettings(form.getHandlers().get(0)));
        // A field has no model settings at all, because its name is handled through the naming
        // providers.
        assertTrue(provider.computeModelSettings(price).isEmpty());
    }

    @Test
    void keysOfFormObjects()
    {
        FormFeatureKeyComputer keys = SampleHost.contribution(host, FormFeatureKeyComputer.class);
        // The second form attribute is the dynamic list named List. Its ext info carries the query
        // fields and parameters.
        FormAttribute list = form.getAttributes().get(1);
        DynamicListExtInfo listInfo = (DynamicListExtInfo)list.getExtInfo();
        // The list's fields are read reflectively through the package literal rather than a typed
        // getter.
        DataCompositionSchemaDataSetField cost = (DataCompositionSchemaDataSetField)((List<?>)listInfo
            .eGet(FormPackage.Literals.DYNAMIC_LIST_EXT_INFO__FIELDS)).get(0);
        // The form is the root, so its key is the empty string. Every other key is relative to it,
        // such as Item.Price.
        assertEquals("", keys.computeFqn(form).toString()); //$NON-NLS-1$
        assertEquals("Item.Price", keys.computeFqn(item(FormField.class, "Price")).toString()); //$NON-NLS-1$ //$NON-NLS-2$
        // The ext info takes its attribute's key, without a segment of its own.
        assertEquals("Attribute.List", keys.computeFqn(listInfo).toString()); //$NON-NLS-1$
        assertEquals("Command.Refresh", keys.computeFqn(form.getFormCommands().get(0).getAction().getHandler()).toString()); //$NON-NLS-1$
        FormField description = item(FormField.class, "Description"); //$NON-NLS-1$
        // A handler's key is its item's key plus Event and the event name.
        assertEquals("Item.Description.Event.OnChange", keys.computeFqn(description.getHandlers().get(0)).toString()); //$NON-NLS-1$
        // a handler of an item without a key has none either
        description.setName(""); //$NON-NLS-1$
        try
        {
            // With the item's name emptied the item has no key, so its handler gets null instead
            // of a key like Event.OnChange.
            assertNull(keys.computeFqn(description.getHandlers().get(0)));
        }
        finally
        {
            // The form is shared with the other tests, so the name is restored even when the
            // assertion fails.
            description.setName("Description"); //$NON-NLS-1$
        }
        // A dynamic list field is keyed by Field and its name. Its title object adds Title, and
        // list parameters are keyed by their index, here 0.
        assertEquals("Attribute.List.Field.Cost", keys.computeFqn(cost).toString()); //$NON-NLS-1$
        assertEquals("Attribute.List.Field.Cost.Title", keys.computeFqn(cost.getTitle()).toString()); //$NON-NLS-1$
        assertEquals("Attribute.List.Parameters.0", keys.computeFqn(
            (EObject)((List<?>)listInfo.eGet(FormPackage.Literals.DYNAMIC_LIST_EXT_INFO__PARAMETERS)).get(0)).toString()); //$NON-NLS-1$

        // A column created but not yet placed under an attribute has no container, so no key can
        // be built.
        FormAttributeColumn column = (FormAttributeColumn)EcoreUtil.create(FormPackage.Literals.FORM_ATTRIBUTE_COLUMN);
        column.setName("Code"); //$NON-NLS-1$
        assertNull(keys.computeFqn(column));
        FormAttribute object = form.getAttributes().get(0);
        // Once added to the first attribute, Object, the column's key becomes
        // Attribute.Object.Code.
        object.getColumns().add(column);
        FormAttributeAdditionalColumns additional =
            (FormAttributeAdditionalColumns)EcoreUtil.create(FormPackage.Literals.FORM_ATTRIBUTE_ADDITIONAL_COLUMNS);
        // DataPath is looked up by name in the package and created through EcoreUtil, without a
        // generated factory method.
        AbstractDataPath path = (AbstractDataPath)EcoreUtil.create((EClass)FormPackage.eINSTANCE.getEClassifier("DataPath")); //$NON-NLS-1$
        path.getSegments().addAll(List.of("Object", "Goods")); //$NON-NLS-1$ //$NON-NLS-2$
        // Additional columns are keyed by the last segment of their table path. Here the path
        // Object, Goods gives Attribute.Object.Goods.
        additional.eSet(FormPackage.Literals.FORM_ATTRIBUTE_ADDITIONAL_COLUMNS__TABLE_PATH, path);
        object.getAdditionalColumns().add(additional);
        try
        {
            assertEquals("Attribute.Object.Code", keys.computeFqn(column).toString()); //$NON-NLS-1$
            assertEquals("Attribute.Object.Goods", keys.computeFqn(additional).toString()); //$NON-NLS-1$
            assertTrue(keys.isSupported(cost.getTitle()));
            // A copy of the field sits outside any form, so the key computer does not support it,
            // while the title of the contained field is supported.
            assertFalse(keys.isSupported(EcoreUtil.copy(cost)));
        }
        finally
        {
            // Both added objects are removed so the other tests see the form as loaded.
            object.getColumns().clear();
            object.getAdditionalColumns().clear();
        }
    }

    @Test
    void computedNamesOfItemsAndHandlers()
    {
        // The base provider rebuilds names from other names, and the default name provider covers
        // generated names such as Group1.
        FormBaseNamingProvider base = SampleHost.contribution(host, FormBaseNamingProvider.class);
        var name = McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME;
        // the tail of the data path, alone or after the container's name
        assertTrue(base.isComputedString(item(FormField.class, "Price"), name)); //$NON-NLS-1$
        assertTrue(base.isComputedString(item(FormField.class, "HeaderVendor"), name)); //$NON-NLS-1$
        // The collect output reports Description's name with "-", so it is not treated as
        // computed.
        assertFalse(base.isComputedString(item(FormField.class, "Description"), name)); //$NON-NLS-1$
        // a button named after its command, with the form prefix, or a standard command in either language
        assertTrue(base.isComputedString(item(Button.class, "FormRefresh"), name)); //$NON-NLS-1$
        assertTrue(base.isComputedString(item(Button.class, "Close"), name)); //$NON-NLS-1$
        assertFalse(base.isComputedString(item(Button.class, "Help"), name)); //$NON-NLS-1$
        // handlers named after the event, or the container and the event, or the command
        EventHandler onChange = item(FormField.class, "Description").getHandlers().get(0); //$NON-NLS-1$
        assertTrue(base.isComputedString(onChange, Literals.EVENT_HANDLER__NAME));
        // Any handler name that does not follow the container-and-event pattern, such as
        // DescriptionChanged, counts as a user string.
        onChange.eSet(FormPackage.Literals.EVENT_HANDLER__NAME, "DescriptionChanged"); //$NON-NLS-1$
        assertFalse(base.isComputedString(onChange, Literals.EVENT_HANDLER__NAME));
        // The handler's name is set back to the computed form so that later tests and the shared
        // form are unaffected.
        onChange.eSet(FormPackage.Literals.EVENT_HANDLER__NAME, "DescriptionOnChange"); //$NON-NLS-1$
        CommandHandler handler = form.getFormCommands().get(0).getAction().getHandler();
        assertTrue(base.isComputedString(handler, Literals.COMMAND_HANDLER__NAME));
        // The metadata form object behind the form model is outside what the base provider
        // handles.
        assertFalse(base.isSupported(form.getMdForm()));

        FormDefaultNameProvider defaults = SampleHost.contribution(host, FormDefaultNameProvider.class);
        // Group1 looks like a generated default name, while Header is a chosen one.
        assertTrue(defaults.isComputedString(item(FormGroup.class, "Group1"), name)); //$NON-NLS-1$
        assertFalse(defaults.isComputedString(item(FormGroup.class, "Header"), name)); //$NON-NLS-1$
        assertTrue(defaults.isSupported(item(Decoration.class, "Note"))); //$NON-NLS-1$
        // The default name provider supports decorations but not the form itself.
        assertFalse(defaults.isSupported(form));
        assertTrue(base.isComputedString(item(Table.class, "List"), name)); //$NON-NLS-1$
    }
}
