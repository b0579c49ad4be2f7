/*
 * Produces symbolic names for objects that form-model containers reference, in one of two ways:
 * from the live object, or from only the target URI by parsing its containment path. Both
 * context-specific public methods check that the container is a form-package object and then pick
 * a branch by comparing the reference feature with the same set of form-package literals.
 * Object-based naming looks up the default-language translation of an element's name and falls
 * back to the model name; URI-based naming decodes collection item ids from the path. Main-table
 * naming calls back into the injected service; the common-name methods always return null.
 */
package com.e1c.langtool.v8.dt.form.translator;

import com._1c.g5.v8.bm.core.BmUriUtil;
import com._1c.g5.v8.dt.form.model.Form;
import com._1c.g5.v8.dt.form.model.FormAttribute;
import com._1c.g5.v8.dt.form.model.FormCommand;
import com._1c.g5.v8.dt.form.model.FormCommandPanelGlobalCommandSource;
import com._1c.g5.v8.dt.form.model.FormItem;
import com._1c.g5.v8.dt.form.model.FormPackage;
import com._1c.g5.v8.dt.form.model.FormStandardCommand;
import com._1c.g5.v8.dt.form.model.FormStandardCommandSource;
import com._1c.g5.v8.dt.mcore.Command;
import com._1c.g5.v8.dt.mcore.Event;
import com._1c.g5.v8.dt.metadata.dbview.DbViewDef;
import com.e1c.langtool.v8.dt.settings.McoreFeatureSettings;
import com.e1c.langtool.v8.dt.sync.ITranslatedSymbolicNameService;
import com.e1c.langtool.v8.dt.sync.ITranslatedSymbolicNameServiceDelegate;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Delegate for symbolic names of form model objects.
 * Provides symbolic names for form model objects.
 */
@Singleton
public final class FormSymbolicNameServiceDelegate
    implements ITranslatedSymbolicNameServiceDelegate
{

    /**
     * Overall symbolic name service; only the object-based main-table naming calls it.
     */
    @Inject
    private ITranslatedSymbolicNameService symbolicNameService;

    /**
     * {@inheritDoc}
     */
    @Override
    public String generateCommonSymbolicName(EObject value, IProjectTranslationProvider translationProvider)
    {
        // Return null for this delegate
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String convertUriToCommonSymbolicName(URI targetObjectUri)
    {
        // Return null for this delegate
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String generateContextSpecificSymbolicName(EObject value, EObject container, EReference feature,
        IProjectTranslationProvider translationProvider)
    {
        // Only containers whose EClass belongs to the form package are handled; for any other
        // container this delegate gives null.
        if (container.eClass().getEPackage() != FormPackage.eINSTANCE)
        {
            return null;
        }

        // Features are compared by identity with the form-package literals. Each branch casts the
        // value to the type its reference holds, so a value of another type throws
        // ClassCastException instead of returning null.
        if (feature == FormPackage.Literals.EVENT_HANDLER__EVENT)
        {
            Event event = (Event)value;
            return generateEventName(event);
        }
        else if (feature == FormPackage.Literals.REPORT_FORM_EXT_INFO__USER_SETTINGS_GROUP
            || feature == FormPackage.Literals.DYNAMIC_LIST_TABLE_EXT_INFO__USER_SETTINGS_GROUP)
        {
            // User-settings groups of report forms and dynamic list tables are form items, named
            // by their translated item name.
            FormItem userSettingsGroupItem = (FormItem)value;
            return generateFormItemName(userSettingsGroupItem, translationProvider);
        }
        else if (feature == FormPackage.Literals.ADDITION__SOURCE)
        {
            FormItem sourceItem = (FormItem)value;
            return generateFormItemName(sourceItem, translationProvider);
        }
        else if (feature == FormPackage.Literals.COMMAND_BAR_EXT_INFO__COMMAND_SOURCE
            || feature == FormPackage.Literals.POPUP_GROUP_EXT_INFO__COMMAND_SOURCE
            || feature == FormPackage.Literals.BUTTON_GROUP_EXT_INFO__COMMAND_SOURCE)
        {
            // A command source may be the form itself, the global command panel or a form item, so
            // the result is "Form", "FormCommandPanelGlobalCommands" or "Item." plus the item
            // name.
            FormStandardCommandSource standardCommandSource = (FormStandardCommandSource)value;
            return generateStandardCommandSourceName(standardCommandSource, translationProvider);
        }
        else if (feature == FormPackage.Literals.FORM_STANDARD_COMMAND_SOURCE__EXCLUDED_COMMANDS)
        {
            FormStandardCommand standardCommand = (FormStandardCommand)value;
            return generateFormStandardCommandSourceExcludedCommandName(standardCommand);
        }
        else if (feature == FormPackage.Literals.BUTTON__COMMAND_NAME
            || feature == FormPackage.Literals.FORM_COMMAND_INTERFACE_ITEM__COMMAND)
        {
            // Buttons and command interface items both point at a Command, which is named by where
            // it is contained.
            Command command = (Command)value;
            return generateCommandName(command, translationProvider);
        }
        else if (feature == FormPackage.Literals.DYNAMIC_LIST_EXT_INFO__MAIN_TABLE)
        {
            DbViewDef dbViewDef = (DbViewDef)value;
            return generateDynamicListExtInfoMainTableName(dbViewDef, translationProvider);
        }
        else if (feature == FormPackage.Literals.REPORT_FORM_EXT_INFO__REPORT_RESULT
            || feature == FormPackage.Literals.REPORT_FORM_EXT_INFO__DETAILS_INFORMATION
            || feature == FormPackage.Literals.REPORT_FORM_EXT_INFO__CURRENT_VARIANT_PRESENTATION_FIELD)
        {
            FormAttribute formAttribute = (FormAttribute)value;
            return generateReportFormExtInfoReferencedAttributeName(formAttribute, translationProvider);
        }

        // Any other form-package feature gets no name here.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String convertUriToContextSpecificSymbolicName(URI targetObjectUri, EObject container, EReference feature)
    {
        // Same package check as the object-based method, so both methods handle the same
        // containers.
        if (container.eClass().getEPackage() != FormPackage.eINSTANCE)
        {
            return null;
        }

        if (feature == FormPackage.Literals.EVENT_HANDLER__EVENT)
        {
            // Events cannot be named from a URI alone, so only the object-based path names them.
            return null;
        }
        else if (feature == FormPackage.Literals.REPORT_FORM_EXT_INFO__USER_SETTINGS_GROUP
            || feature == FormPackage.Literals.DYNAMIC_LIST_TABLE_EXT_INFO__USER_SETTINGS_GROUP)
        {
            // Only the URI is available here, so the item id is read from the path instead of
            // translating the item's name.
            return generateFormItemName(targetObjectUri);
        }
        else if (feature == FormPackage.Literals.ADDITION__SOURCE)
        {
            return generateFormItemName(targetObjectUri);
        }
        else if (feature == FormPackage.Literals.COMMAND_BAR_EXT_INFO__COMMAND_SOURCE
            || feature == FormPackage.Literals.POPUP_GROUP_EXT_INFO__COMMAND_SOURCE
            || feature == FormPackage.Literals.BUTTON_GROUP_EXT_INFO__COMMAND_SOURCE)
        {
            return generateStandardCommandSourceName(targetObjectUri);
        }
        else if (feature == FormPackage.Literals.FORM_STANDARD_COMMAND_SOURCE__EXCLUDED_COMMANDS)
        {
            return generateFormStandardCommandSourceExcludedCommandName(targetObjectUri);
        }
        else if (feature == FormPackage.Literals.BUTTON__COMMAND_NAME
            || feature == FormPackage.Literals.FORM_COMMAND_INTERFACE_ITEM__COMMAND)
        {
            return generateCommandName(targetObjectUri);
        }
        else if (feature == FormPackage.Literals.DYNAMIC_LIST_EXT_INFO__MAIN_TABLE)
        {
            return generateDynamicListExtInfoMainTableName(targetObjectUri);
        }
        else if (feature == FormPackage.Literals.REPORT_FORM_EXT_INFO__REPORT_RESULT
            || feature == FormPackage.Literals.REPORT_FORM_EXT_INFO__DETAILS_INFORMATION
            || feature == FormPackage.Literals.REPORT_FORM_EXT_INFO__CURRENT_VARIANT_PRESENTATION_FIELD)
        {
            // The attribute id is taken from the URI path, with no translation step.
            return generateReportFormExtInfoReferencedAttributeName(targetObjectUri);
        }

        return null;
    }

    /**
     * Expects a path that begins with "/attributes:". The prefix is cut by length without checking
     * it, and the remainder is decoded as the attribute id.
     */
    private String generateReportFormExtInfoReferencedAttributeName(URI targetObjectUri)
    {
        String uriPath = BmUriUtil.extractContainmentPath(targetObjectUri);

        String prefix = "/attributes:"; //$NON-NLS-1$
        return BmUriUtil.decodeCollectionItemId(
            uriPath.substring(prefix.length()));
    }

    private String generateDynamicListExtInfoMainTableName(URI targetObjectUri)
    {
        // The path of a DbViewDef inside its top object, for example
        // "/dbViewDefs/balanceSelectView".
        String uriPath = BmUriUtil.extractContainmentPath(targetObjectUri);

        // Only views held in the dbViewDefs feature are named; any other path gives null.
        if (!uriPath.startsWith("/dbViewDefs")) //$NON-NLS-1$
        {
            return null;
        }

        // The top object's FQN is the base of every name. For an FQN "X" with
        // "/balanceSelectView", the result is "X.Balance".
        String prefix = BmUriUtil.extractTopObjectFqn(targetObjectUri);

        // The switch uses the path text after "/dbViewDefs", so a suffix that is not listed falls
        // to the default case and gives null.
        switch (uriPath.substring("/dbViewDefs".length())) //$NON-NLS-1$
        {
        case "/mainView": //$NON-NLS-1$
            return prefix;
        case "/allConstantsSelectView": //$NON-NLS-1$
            // The all-constants view is named "Constants" only when its top object is the
            // Configuration; otherwise it gives null.
            return prefix.equals("Configuration") ? "Constants" : null; //$NON-NLS-1$ //$NON-NLS-2$
        case "/balanceSelectView": //$NON-NLS-1$
            return prefix + ".Balance"; //$NON-NLS-1$
        case "/turnoverSelectView": //$NON-NLS-1$
            return prefix + ".Turnovers"; //$NON-NLS-1$
        case "/routePointView": //$NON-NLS-1$
            return prefix + ".Points"; //$NON-NLS-1$
        case "/boundaryView": //$NON-NLS-1$
            return prefix + ".Boundaries"; //$NON-NLS-1$
        case "/changeView": //$NON-NLS-1$
            return prefix + ".Changes"; //$NON-NLS-1$
        case "/recordsWithExtDimensionSelectView": //$NON-NLS-1$
            return prefix + ".RecordsWithExtDimensions"; //$NON-NLS-1$
        case "/extDimensionsView": //$NON-NLS-1$
            return prefix + ".ExtDimensions"; //$NON-NLS-1$
        case "/drCrTurnoverSelectView": //$NON-NLS-1$
            return prefix + ".DrCrTurnover"; //$NON-NLS-1$
        case "/bpTaskAddressingSelectView": //$NON-NLS-1$
            return prefix + ".TasksByExecutive"; //$NON-NLS-1$
        case "/sliceSelectViewFirst": //$NON-NLS-1$
            return prefix + ".SliceFirst"; //$NON-NLS-1$
        case "/sliceSelectViewLast": //$NON-NLS-1$
            return prefix + ".SliceLast"; //$NON-NLS-1$
        case "/balanceAndTurnoverSelectView": //$NON-NLS-1$
            return prefix + ".BalanceAndTurnovers"; //$NON-NLS-1$
        case "/filterCriterionSelectView": //$NON-NLS-1$
            // The filter criterion view uses the bare FQN, the same as the main view.
            return prefix;
        default:
            return null;
        }

    }

    /**
     * Handles three path shapes: form commands at the form root, standard commands of the form,
     * and standard commands of an item.
     */
    private String generateCommandName(URI targetObjectUri)
    {
        String uriPath = BmUriUtil.extractContainmentPath(targetObjectUri);

        // /formCommands:1ef-2e9-2a6.checkCancelInit
        String formCommandsPrefix = "/formCommands:"; //$NON-NLS-1$
        if (uriPath.startsWith(formCommandsPrefix))
        {
            return "Form.Command." + BmUriUtil.decodeCollectionItemId( //$NON-NLS-1$
                uriPath.substring(formCommandsPrefix.length()));
        }

        String commandsPrefix = "/commands:"; //$NON-NLS-1$
        // Standard commands held directly by the form are under "/commands:" at the root.
        if (uriPath.startsWith(commandsPrefix))
        {
            return "Form.StandardCommand." + BmUriUtil.decodeCollectionItemId( //$NON-NLS-1$
                uriPath.substring(commandsPrefix.length()));
        }

        // Otherwise the path must end in ".../<feature>:<itemId>/commands:<commandId>". For
        // "/items:T/commands:Add", the last colon is before "Add", the slash before it is before
        // "commands", and the colon before that slash is before "T", which gives
        // "Form.Item.T.StandardCommand.Add" after each id is decoded.
        int commandsEndColonOffset = uriPath.lastIndexOf(':');
        if (commandsEndColonOffset == -1)
        {
            return null;
        }

        int commandsSlashOffset = uriPath.lastIndexOf('/', commandsEndColonOffset);
        if (commandsSlashOffset == -1)
        {
            return null;
        }

        // The segment name between the slash and the last colon has to be exactly "commands"; any
        // other collection gives null.
        String commandsFeatureName = uriPath.substring(commandsSlashOffset + 1, commandsEndColonOffset);
        if (!commandsFeatureName.equals("commands")) //$NON-NLS-1$
        {
            return null;
        }

        // The search starts from the slash, so the item id is only the innermost segment, taken
        // between this colon and the slash.
        int itemColonOffset = uriPath.lastIndexOf(':', commandsSlashOffset);
        if (itemColonOffset == -1)
        {
            return null;
        }

        String itemEncodedId = uriPath.substring(itemColonOffset + 1, commandsSlashOffset);
        String itemName = BmUriUtil.decodeCollectionItemId(itemEncodedId);
        String name = BmUriUtil.decodeCollectionItemId(uriPath.substring(commandsEndColonOffset + 1));
        return "Form.Item." + itemName + ".StandardCommand." + name; //$NON-NLS-1$ //$NON-NLS-2$
    }

    private String generateFormStandardCommandSourceExcludedCommandName(URI targetObjectUri)
    {
        String uriPath = BmUriUtil.extractContainmentPath(targetObjectUri);
        // Decodes the text after the last colon. With no colon, lastIndexOf returns -1 and the
        // whole path is decoded.
        return BmUriUtil.decodeCollectionItemId(uriPath.substring(uriPath.lastIndexOf(':') + 1));
    }

    private String generateStandardCommandSourceName(URI targetObjectUri)
    {
        String objectFragment = targetObjectUri.fragment();
        // A top-object fragment points at the form itself, which is its own standard command
        // source.
        if (BmUriUtil.isTopObjectFragment(objectFragment))
        {
            return "Form"; //$NON-NLS-1$
        }

        String uriPath = BmUriUtil.extractContainmentPath(targetObjectUri);
        // The global command source is a single-valued feature at the form root, so its path is
        // "/" followed by the feature name, with no id.
        if (uriPath.equals("/" //$NON-NLS-1$
            + FormPackage.Literals.FORM__COMMAND_PANEL_GLOBAL_COMMAND_SOURCE.getName()))
        {
            return "FormCommandPanelGlobalCommands"; //$NON-NLS-1$
        }

        // Any other source is a form item, named "Item." and the decoded id of its last path segment.
        return "Item." + BmUriUtil.decodeCollectionItemId(uriPath.substring(uriPath.lastIndexOf(':') + 1)); //$NON-NLS-1$
    }

    private String generateFormItemName(URI targetObjectUri)
    {
        String uriPath = BmUriUtil.extractContainmentPath(targetObjectUri);
        // Uses the last path segment's id, which is the innermost form item. With no colon, the
        // whole path is decoded.
        return BmUriUtil.decodeCollectionItemId(uriPath.substring(uriPath.lastIndexOf(':') + 1));
    }

    private String generateCommandName(Command command, IProjectTranslationProvider translationProvider)
    {
        // The kind of command is decided by the feature that contains it, not by its runtime type.
        EStructuralFeature containingFeature = command.eContainingFeature();

        if (containingFeature == FormPackage.Literals.FORM__FORM_COMMANDS)
        {
            // Form commands use the default-language translation of their name and fall back to
            // the model name when there is none.
            String commandName = translationProvider.getOptionalTranslation(command,
                McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME,
                translationProvider.getProject().getDefaultLanguage())
                .orElse(((FormCommand)command).getName());

            return "Form.Command." + commandName; //$NON-NLS-1$
        }
        else if (containingFeature == FormPackage.Literals.FORM_STANDARD_COMMAND_SOURCE__COMMANDS)
        {
            EObject commandContainer = command.eContainer();
            // A standard command held by the form is named without an item. Any other container is
            // cast to FormItem, and only the item's name is translated; the command name stays as
            // it is.
            if (commandContainer instanceof Form)
            {
                return "Form.StandardCommand." + ((FormStandardCommand)command).getName(); //$NON-NLS-1$
            }
            else
            {
                String itemName = translationProvider.getOptionalTranslation(commandContainer,
                    McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME,
                    translationProvider.getProject().getDefaultLanguage())
                    .orElse(((FormItem)commandContainer).getName());

                return "Form.Item." + itemName + ".StandardCommand." //$NON-NLS-1$ //$NON-NLS-2$
                    + ((FormStandardCommand)command).getName();
            }
        }
        // Commands under any other containing feature give null.
        return null;
    }

    private String generateDynamicListExtInfoMainTableName(DbViewDef dbViewDef, IProjectTranslationProvider translationProvider)
    {
        // Asks the overall service for a name, passing the DbViewDef's own container with the
        // main-table feature. If that gives null, the DbViewDef's model name is used.
        String mdName = symbolicNameService.generateSymbolicName(dbViewDef, dbViewDef.eContainer(),
            FormPackage.Literals.DYNAMIC_LIST_EXT_INFO__MAIN_TABLE, translationProvider);

        if (mdName != null)
        {
            return mdName;
        }

        return dbViewDef.getName();
    }

    private String generateEventName(Event event)
    {
        // Event names are used as they are, with no translation lookup.
        return event.getName();
    }

    private String generateFormItemName(FormItem formItem, IProjectTranslationProvider translationProvider)
    {
        // Gives the default-language translation of the item name, or the model name if no
        // translation is present.
        return translationProvider.getOptionalTranslation(formItem,
            McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME,
            translationProvider.getProject().getDefaultLanguage())
            .orElse(formItem.getName());
    }

    private String generateFormStandardCommandSourceExcludedCommandName(FormStandardCommand formStandardCommand)
    {
        // Excluded standard commands keep their model name, with no translation.
        return formStandardCommand.getName();
    }

    private String generateReportFormExtInfoReferencedAttributeName(FormAttribute formAttribute,
        IProjectTranslationProvider translationProvider)
    {
        return translationProvider.getOptionalTranslation(formAttribute,
            McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME,
            translationProvider.getProject().getDefaultLanguage())
            .orElse(formAttribute.getName());
    }

    private String generateStandardCommandSourceName(FormStandardCommandSource standardCommandSource,
        IProjectTranslationProvider translationProvider)
    {
        // The form and the global panel are checked first. Any other source is cast to FormItem,
        // so a source of another type throws ClassCastException.
        if (standardCommandSource instanceof Form)
        {
            return "Form"; //$NON-NLS-1$
        }
        else if (standardCommandSource instanceof FormCommandPanelGlobalCommandSource)
        {
            return "FormCommandPanelGlobalCommands"; //$NON-NLS-1$
        }
        else
        {
            String itemName = translationProvider.getOptionalTranslation(standardCommandSource,
                McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME,
                translationProvider.getProject().getDefaultLanguage())
                .orElse(((FormItem)standardCommandSource).getName());

            return "Item." + itemName; //$NON-NLS-1$
        }
    }
}
