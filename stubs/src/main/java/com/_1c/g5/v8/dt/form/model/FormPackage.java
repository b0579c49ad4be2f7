// Stand-in for the host IDE's form model: the form EPackage and the literals of its classes and features.
package com._1c.g5.v8.dt.form.model;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Exposes the form model package through its namespace URI, one shared instance and the Literals.
 * Each literal is found by name in that instance. An EMF-generated package interface also declares
 * integer class and feature IDs and a getter for each class and feature. This stub has none of
 * these, so only the Literals reach the metamodel.
 */
public interface FormPackage
    extends EPackage
{
    String eNS_URI = "http://standin.v8.dt/form";

    FormPackage eINSTANCE = new FormPackageImpl();

    interface Literals
    {
        EClass ABSTRACT_DATA_PATH = c("AbstractDataPath");
        EAttribute ABSTRACT_DATA_PATH__SEGMENTS = a(ABSTRACT_DATA_PATH, "segments");
        EReference ABSTRACT_DATA_PATH__OBJECTS = r(ABSTRACT_DATA_PATH, "objects");
        EClass MULTI_LANGUAGE_DATA_PATH = c("MultiLanguageDataPath");
        EReference MULTI_LANGUAGE_DATA_PATH__PATHS = r(MULTI_LANGUAGE_DATA_PATH, "paths");
        EAttribute MULTI_LANGUAGE_DATA_PATH__ACTIVE_LANGUAGE = a(MULTI_LANGUAGE_DATA_PATH, "activeLanguage");
        EClass DATA_PATH_REFERRED_OBJECT = c("DataPathReferredObject");
        EAttribute DATA_PATH_REFERRED_OBJECT__SEGMENT_IDX = a(DATA_PATH_REFERRED_OBJECT, "segmentIdx");
        EReference DATA_PATH_REFERRED_OBJECT__OBJECT = r(DATA_PATH_REFERRED_OBJECT, "object");
        EClass ABSTRACT_FORM_DATA_SOURCE_INFO = c("AbstractFormDataSourceInfo");
        EReference ABSTRACT_FORM_DATA_SOURCE_INFO__SOURCE = r(ABSTRACT_FORM_DATA_SOURCE_INFO, "source");
        EClass PROPERTY_INFO = c("PropertyInfo");
        EAttribute PROPERTY_INFO__NAME = a(PROPERTY_INFO, "name");
        EAttribute PROPERTY_INFO__NAME_RU = a(PROPERTY_INFO, "nameRu");
        EReference PROPERTY_INFO__PROPERTY_INFOS = r(PROPERTY_INFO, "propertyInfos");
        EClass TITLED = c("Titled");
        EReference TITLED__TITLE = r(TITLED, "title");
        EClass TOOLTIP_CONTAINER = c("TooltipContainer");
        EReference TOOLTIP_CONTAINER__TOOL_TIP = r(TOOLTIP_CONTAINER, "toolTip");
        EClass EVENT_HANDLER_CONTAINER = c("EventHandlerContainer");
        EReference EVENT_HANDLER_CONTAINER__HANDLERS = r(EVENT_HANDLER_CONTAINER, "handlers");
        EClass EVENT_HANDLER = c("EventHandler");
        EAttribute EVENT_HANDLER__NAME = a(EVENT_HANDLER, "name");
        EReference EVENT_HANDLER__EVENT = r(EVENT_HANDLER, "event");
        EClass COMMAND_HANDLER = c("CommandHandler");
        EAttribute COMMAND_HANDLER__NAME = a(COMMAND_HANDLER, "name");
        EClass COMMAND_HANDLER_CONTAINER = c("CommandHandlerContainer");
        EReference COMMAND_HANDLER_CONTAINER__HANDLER = r(COMMAND_HANDLER_CONTAINER, "handler");
        EClass FORM_ITEM = c("FormItem");
        EClass FORM_ITEM_CONTAINER = c("FormItemContainer");
        EReference FORM_ITEM_CONTAINER__ITEMS = r(FORM_ITEM_CONTAINER, "items");
        EClass COMMAND_BAR_HOLDER = c("CommandBarHolder");
        EReference COMMAND_BAR_HOLDER__AUTO_COMMAND_BAR = r(COMMAND_BAR_HOLDER, "autoCommandBar");
        EClass CONTEXT_MENU_HOLDER = c("ContextMenuHolder");
        EReference CONTEXT_MENU_HOLDER__CONTEXT_MENU = r(CONTEXT_MENU_HOLDER, "contextMenu");
        EClass EXTENDED_TOOLTIP_HOLDER = c("ExtendedTooltipHolder");
        EReference EXTENDED_TOOLTIP_HOLDER__EXTENDED_TOOLTIP = r(EXTENDED_TOOLTIP_HOLDER, "extendedTooltip");
        EClass ADDITION_CONTAINER = c("AdditionContainer");
        EReference ADDITION_CONTAINER__SEARCH_STRING_ADDITION = r(ADDITION_CONTAINER, "searchStringAddition");
        EReference ADDITION_CONTAINER__VIEW_STATUS_ADDITION = r(ADDITION_CONTAINER, "viewStatusAddition");
        EReference ADDITION_CONTAINER__SEARCH_CONTROL_ADDITION = r(ADDITION_CONTAINER, "searchControlAddition");
        EClass DATA_ITEM = c("DataItem");
        EReference DATA_ITEM__DATA_PATH = r(DATA_ITEM, "dataPath");
        EClass TABLE_HOLDER = c("TableHolder");
        EReference TABLE_HOLDER__AUTO_TABLE = r(TABLE_HOLDER, "autoTable");
        EClass FORM_STANDARD_COMMAND_SOURCE = c("FormStandardCommandSource");
        EReference FORM_STANDARD_COMMAND_SOURCE__COMMANDS = r(FORM_STANDARD_COMMAND_SOURCE, "commands");
        EReference FORM_STANDARD_COMMAND_SOURCE__EXCLUDED_COMMANDS =
            r(FORM_STANDARD_COMMAND_SOURCE, "excludedCommands");
        EClass FORM_STANDARD_COMMAND = c("FormStandardCommand");
        EClass BUTTON = c("Button");
        EReference BUTTON__COMMAND_NAME = r(BUTTON, "commandName");
        EClass FORM_FIELD = c("FormField");
        EReference FORM_FIELD__FOOTER_TEXT = r(FORM_FIELD, "footerText");
        EReference FORM_FIELD__WARNING_ON_EDIT = r(FORM_FIELD, "warningOnEdit");
        EReference FORM_FIELD__EXT_INFO = r(FORM_FIELD, "extInfo");
        EClass FORM_GROUP = c("FormGroup");
        EReference FORM_GROUP__EXT_INFO = r(FORM_GROUP, "extInfo");
        EClass DECORATION = c("Decoration");
        EAttribute DECORATION__FORMATTED = a(DECORATION, "formatted");
        EReference DECORATION__EXT_INFO = r(DECORATION, "extInfo");
        EClass TABLE = c("Table");
        EReference TABLE__EXT_INFO = r(TABLE, "extInfo");
        EReference TABLE__ROW_FILTER = r(TABLE, "rowFilter");
        EClass AUTO_COMMAND_BAR = c("AutoCommandBar");
        EClass ADDITION = c("Addition");
        EReference ADDITION__SOURCE = r(ADDITION, "source");
        EReference ADDITION__EXT_INFO = r(ADDITION, "extInfo");
        EClass REPORT_FORM_EXT_INFO = c("ReportFormExtInfo");
        EReference REPORT_FORM_EXT_INFO__USER_SETTINGS_GROUP = r(REPORT_FORM_EXT_INFO, "userSettingsGroup");
        EReference REPORT_FORM_EXT_INFO__REPORT_RESULT = r(REPORT_FORM_EXT_INFO, "reportResult");
        EReference REPORT_FORM_EXT_INFO__DETAILS_INFORMATION = r(REPORT_FORM_EXT_INFO, "detailsInformation");
        EReference REPORT_FORM_EXT_INFO__CURRENT_VARIANT_PRESENTATION_FIELD =
            r(REPORT_FORM_EXT_INFO, "currentVariantPresentationField");
        EClass INPUT_FIELD_EXT_INFO = c("InputFieldExtInfo");
        EReference INPUT_FIELD_EXT_INFO__FORMAT = r(INPUT_FIELD_EXT_INFO, "format");
        EReference INPUT_FIELD_EXT_INFO__EDIT_FORMAT = r(INPUT_FIELD_EXT_INFO, "editFormat");
        EReference INPUT_FIELD_EXT_INFO__INPUT_HINT = r(INPUT_FIELD_EXT_INFO, "inputHint");
        EReference INPUT_FIELD_EXT_INFO__CHOICE_LIST = r(INPUT_FIELD_EXT_INFO, "choiceList");
        EReference INPUT_FIELD_EXT_INFO__CHOICE_PARAMETER_LINKS = r(INPUT_FIELD_EXT_INFO, "choiceParameterLinks");
        EReference INPUT_FIELD_EXT_INFO__CHOICE_PARAMETERS = r(INPUT_FIELD_EXT_INFO, "choiceParameters");
        EReference INPUT_FIELD_EXT_INFO__AVAILABLE_TYPES = r(INPUT_FIELD_EXT_INFO, "availableTypes");
        EClass RADIO_BUTTONS_FIELD_EXT_INFO = c("RadioButtonsFieldExtInfo");
        EReference RADIO_BUTTONS_FIELD_EXT_INFO__CHOICE_LIST = r(RADIO_BUTTONS_FIELD_EXT_INFO, "choiceList");
        EClass LABEL_FIELD_EXT_INFO = c("LabelFieldExtInfo");
        EReference LABEL_FIELD_EXT_INFO__FORMAT = r(LABEL_FIELD_EXT_INFO, "format");
        EClass CHECK_BOX_FIELD_EXT_INFO = c("CheckBoxFieldExtInfo");
        EReference CHECK_BOX_FIELD_EXT_INFO__EDIT_FORMAT = r(CHECK_BOX_FIELD_EXT_INFO, "editFormat");
        EClass IMAGE_FIELD_EXT_INFO = c("ImageFieldExtInfo");
        EReference IMAGE_FIELD_EXT_INFO__NONSELECTED_PICTURE_TEXT = r(IMAGE_FIELD_EXT_INFO, "nonselectedPictureText");
        EClass USUAL_GROUP_EXT_INFO = c("UsualGroupExtInfo");
        EReference USUAL_GROUP_EXT_INFO__COLLAPSED_REPRESENTATION_TITLE =
            r(USUAL_GROUP_EXT_INFO, "collapsedRepresentationTitle");
        EReference USUAL_GROUP_EXT_INFO__FORMAT = r(USUAL_GROUP_EXT_INFO, "format");
        EClass PAGE_GROUP_EXT_INFO = c("PageGroupExtInfo");
        EReference PAGE_GROUP_EXT_INFO__FORMAT = r(PAGE_GROUP_EXT_INFO, "format");
        EClass COLUMN_GROUP_EXT_INFO = c("ColumnGroupExtInfo");
        EReference COLUMN_GROUP_EXT_INFO__HEADER_FORMAT = r(COLUMN_GROUP_EXT_INFO, "headerFormat");
        EClass COMMAND_BAR_EXT_INFO = c("CommandBarExtInfo");
        EReference COMMAND_BAR_EXT_INFO__COMMAND_SOURCE = r(COMMAND_BAR_EXT_INFO, "commandSource");
        EClass POPUP_GROUP_EXT_INFO = c("PopupGroupExtInfo");
        EReference POPUP_GROUP_EXT_INFO__COMMAND_SOURCE = r(POPUP_GROUP_EXT_INFO, "commandSource");
        EClass BUTTON_GROUP_EXT_INFO = c("ButtonGroupExtInfo");
        EReference BUTTON_GROUP_EXT_INFO__COMMAND_SOURCE = r(BUTTON_GROUP_EXT_INFO, "commandSource");
        EClass PICTURE_DECORATION_EXT_INFO = c("PictureDecorationExtInfo");
        EReference PICTURE_DECORATION_EXT_INFO__NONSELECTED_PICTURE_TEXT =
            r(PICTURE_DECORATION_EXT_INFO, "nonselectedPictureText");
        EClass DYNAMIC_LIST_TABLE_EXT_INFO = c("DynamicListTableExtInfo");
        EReference DYNAMIC_LIST_TABLE_EXT_INFO__TOP_LEVEL_PARENT = r(DYNAMIC_LIST_TABLE_EXT_INFO, "topLevelParent");
        EReference DYNAMIC_LIST_TABLE_EXT_INFO__USER_SETTINGS_GROUP =
            r(DYNAMIC_LIST_TABLE_EXT_INFO, "userSettingsGroup");
        EClass DYNAMIC_LIST_EXT_INFO = c("DynamicListExtInfo");
        EAttribute DYNAMIC_LIST_EXT_INFO__QUERY_TEXT = a(DYNAMIC_LIST_EXT_INFO, "queryText");
        EAttribute DYNAMIC_LIST_EXT_INFO__CUSTOM_QUERY = a(DYNAMIC_LIST_EXT_INFO, "customQuery");
        EAttribute DYNAMIC_LIST_EXT_INFO__KEY_FIELD = a(DYNAMIC_LIST_EXT_INFO, "keyField");
        EReference DYNAMIC_LIST_EXT_INFO__MAIN_TABLE = r(DYNAMIC_LIST_EXT_INFO, "mainTable");
        EReference DYNAMIC_LIST_EXT_INFO__LIST_SETTINGS = r(DYNAMIC_LIST_EXT_INFO, "listSettings");
        EReference DYNAMIC_LIST_EXT_INFO__FIELDS = r(DYNAMIC_LIST_EXT_INFO, "fields");
        EReference DYNAMIC_LIST_EXT_INFO__AUTO_FILL_AVAILABLE_FIELDS =
            r(DYNAMIC_LIST_EXT_INFO, "autoFillAvailableFields");
        EReference DYNAMIC_LIST_EXT_INFO__CALCULATED_FIELDS = r(DYNAMIC_LIST_EXT_INFO, "calculatedFields");
        EReference DYNAMIC_LIST_EXT_INFO__PARAMETERS = r(DYNAMIC_LIST_EXT_INFO, "parameters");
        EClass CHART_EXT_INFO = c("ChartExtInfo");
        EReference CHART_EXT_INFO__CHART = r(CHART_EXT_INFO, "chart");
        EClass DENDROGRAM_EXT_INFO = c("DendrogramExtInfo");
        EReference DENDROGRAM_EXT_INFO__DENDROGRAM = r(DENDROGRAM_EXT_INFO, "dendrogram");
        EClass GANTT_CHART_EXT_INFO = c("GanttChartExtInfo");
        EReference GANTT_CHART_EXT_INFO__GANTT_CHART = r(GANTT_CHART_EXT_INFO, "ganttChart");
        EClass PLANNER_EXT_INFO = c("PlannerExtInfo");
        EReference PLANNER_EXT_INFO__PLANNER_SETTINGS = r(PLANNER_EXT_INFO, "plannerSettings");
        EClass SPREADSHEET_DOCUMENT_EXT_INFO = c("SpreadsheetDocumentExtInfo");
        EReference SPREADSHEET_DOCUMENT_EXT_INFO__SPREADSHEET_DATA =
            r(SPREADSHEET_DOCUMENT_EXT_INFO, "spreadsheetData");
        EClass FORM = c("Form");
        EReference FORM__ITEMS = r(FORM, "items");
        EReference FORM__ATTRIBUTES = r(FORM, "attributes");
        EReference FORM__FORM_COMMANDS = r(FORM, "formCommands");
        EReference FORM__PARAMETERS = r(FORM, "parameters");
        EReference FORM__EXT_INFO = r(FORM, "extInfo");
        EReference FORM__COMMAND_PANEL_GLOBAL_COMMAND_SOURCE = r(FORM, "commandPanelGlobalCommandSource");
        EReference FORM__MOBILE_DEVICE_COMMAND_BAR_CONTENT = r(FORM, "mobileDeviceCommandBarContent");
        EReference FORM__CONDITIONAL_APPEARANCE = r(FORM, "conditionalAppearance");
        EReference FORM__MD_FORM = r(FORM, "mdForm");
        EReference FORM__EXTENSION_FORM = r(FORM, "extensionForm");
        EReference FORM__BASE_FORM = r(FORM, "baseForm");
        EClass FORM_ATTRIBUTE = c("FormAttribute");
        EAttribute FORM_ATTRIBUTE__COMMENT = a(FORM_ATTRIBUTE, "comment");
        EReference FORM_ATTRIBUTE__EXT_INFO = r(FORM_ATTRIBUTE, "extInfo");
        EReference FORM_ATTRIBUTE__COLUMNS = r(FORM_ATTRIBUTE, "columns");
        EReference FORM_ATTRIBUTE__ADDITIONAL_COLUMNS = r(FORM_ATTRIBUTE, "additionalColumns");
        EClass FORM_ATTRIBUTE_COLUMN = c("FormAttributeColumn");
        EClass FORM_ATTRIBUTE_ADDITIONAL_COLUMNS = c("FormAttributeAdditionalColumns");
        EReference FORM_ATTRIBUTE_ADDITIONAL_COLUMNS__TABLE_PATH = r(FORM_ATTRIBUTE_ADDITIONAL_COLUMNS, "tablePath");
        EReference FORM_ATTRIBUTE_ADDITIONAL_COLUMNS__COLUMNS = r(FORM_ATTRIBUTE_ADDITIONAL_COLUMNS, "columns");
        EClass FORM_PARAMETER = c("FormParameter");
        EAttribute FORM_PARAMETER__COMMENT = a(FORM_PARAMETER, "comment");
        EClass FORM_COMMAND = c("FormCommand");
        EAttribute FORM_COMMAND__COMMENT = a(FORM_COMMAND, "comment");
        EReference FORM_COMMAND__TOOL_TIP = r(FORM_COMMAND, "toolTip");
        EReference FORM_COMMAND__ACTION = r(FORM_COMMAND, "action");
        EClass FORM_CHOICE_LIST_DES_TIME_VALUE = c("FormChoiceListDesTimeValue");
        EReference FORM_CHOICE_LIST_DES_TIME_VALUE__PRESENTATION = r(FORM_CHOICE_LIST_DES_TIME_VALUE, "presentation");
        EReference FORM_CHOICE_LIST_DES_TIME_VALUE__VALUE = r(FORM_CHOICE_LIST_DES_TIME_VALUE, "value");
        EClass VALUE_LIST_ITEM = c("ValueListItem");
        EReference VALUE_LIST_ITEM__PRESENTATION = r(VALUE_LIST_ITEM, "presentation");
        EReference VALUE_LIST_ITEM__VALUE = r(VALUE_LIST_ITEM, "value");
        EClass FORM_COMMAND_INTERFACE_ITEM = c("FormCommandInterfaceItem");
        EReference FORM_COMMAND_INTERFACE_ITEM__COMMAND = r(FORM_COMMAND_INTERFACE_ITEM, "command");

        /**
         * For a name the package does not hold, getEClassifier returns null, so the literal is
         * silently null. Generated Literals come from the package's typed getters instead.
         */
        private static EClass c(String name)
        {
            return (EClass)eINSTANCE.getEClassifier(name);
        }

        /**
         * For a missing or misspelled feature name, getEStructuralFeature returns null, so r() and
         * a() give null. If the name belongs to a feature of the other kind, the cast throws
         * ClassCastException while the Literals load. Generated Literals have neither case.
         */
        private static EReference r(EClass owner, String name)
        {
            return (EReference)owner.getEStructuralFeature(name);
        }

        private static EAttribute a(EClass owner, String name)
        {
            return (EAttribute)owner.getEStructuralFeature(name);
        }
    }
}
