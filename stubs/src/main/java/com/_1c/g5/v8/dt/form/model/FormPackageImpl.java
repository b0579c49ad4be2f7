// Stand-in for the host IDE's form model: builds the form EPackage in code; its factory creates the nested
// object classes below (one class per model interface, used by each concrete EClass of that kind).
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.bm.core.BmObjectImpl;
import com._1c.g5.v8.dt.dcs.model.schema.DcsPackage;
import com._1c.g5.v8.dt.mcore.McorePackage;
import com._1c.g5.v8.dt.mcore.StandInEPackage;
import com._1c.g5.v8.dt.metadata.common.CommonPackage;
import com._1c.g5.v8.dt.metadata.dbview.DbviewPackage;
import com._1c.g5.v8.dt.metadata.mdclass.MdClassPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * Builds the form model's classes in code so that other code can create and inspect form objects
 * without the real model. The constructor creates every EClass first, giving each its supertypes
 * and either a constructor of a nested class or null; only after that does it add attributes and
 * references. Because of that order, features can point at any class, including the form's own
 * class, as "extensionForm" and "baseForm" do. Several EClasses share one nested class:
 * ReportFormExtInfo uses FormExtInfoImpl, ContextMenu uses FormItemContainerImpl, and three group
 * kinds use GroupExtInfoImpl. Each nested class only hands its EClass to BmObjectImpl.
 */
public class FormPackageImpl
    extends StandInEPackage
    implements FormPackage
{
    FormPackageImpl()
    {
        super("form", eNS_URI);
        EClass named = McorePackage.Literals.NAMED_ELEMENT;
        EClass command = McorePackage.Literals.COMMAND;
        EClass value = McorePackage.Literals.VALUE;
        EClass object = EcorePackage.Literals.EOBJECT;
        EClass visual = cls("FormVisualEntity", null);
        EClass titled = cls("Titled", null);
        EClass tooltip = cls("TooltipContainer", null);
        EClass handlers = cls("EventHandlerContainer", null);
        EClass handler = cls("EventHandler", EventHandlerImpl::new);
        EClass commandHandler = cls("CommandHandler", CommandHandlerImpl::new);
        EClass handlerContainer = cls("CommandHandlerContainer", null);
        EClass action = cls("FormCommandHandlerContainer", FormCommandHandlerContainerImpl::new, handlerContainer);
        EClass item = cls("FormItem", null, named, visual);
        EClass container = cls("FormItemContainer", null, item);
        EClass barHolder = cls("CommandBarHolder", null);
        EClass menuHolder = cls("ContextMenuHolder", null);
        EClass tooltipHolder = cls("ExtendedTooltipHolder", null);
        EClass additions = cls("AdditionContainer", null);
        EClass dataItem = cls("DataItem", null);
        EClass tableHolder = cls("TableHolder", null);
        EClass source = cls("FormStandardCommandSource", null);
        EClass standardCommand = cls("FormStandardCommand", FormStandardCommandImpl::new, command,
            McorePackage.Literals.DUALLY_NAMED_ELEMENT);
        EClass globalSource = cls("FormCommandPanelGlobalCommandSource", GlobalCommandSourceImpl::new, source);
        EClass button = cls("Button", ButtonImpl::new, item, titled, tooltip, tooltipHolder);
        EClass field = cls("FormField", FormFieldImpl::new, item, dataItem, titled, tooltip, handlers, menuHolder,
            tooltipHolder);
        EClass group = cls("FormGroup", FormGroupImpl::new, container, titled, tooltip, tooltipHolder);
        EClass decoration = cls("Decoration", DecorationImpl::new, item, titled, tooltip, tooltipHolder, menuHolder);
        EClass table = cls("Table", TableImpl::new, container, dataItem, titled, tooltip, handlers, barHolder,
            menuHolder, tooltipHolder, additions, source);
        EClass bar = cls("AutoCommandBar", AutoCommandBarImpl::new, container);
        EClass menu = cls("ContextMenu", FormItemContainerImpl::new, container);
        EClass addition = cls("Addition", AdditionImpl::new, item);
        EClass extInfo = cls("ExtInfo", null);
        EClass formExtInfo = cls("FormExtInfo", FormExtInfoImpl::new, extInfo, handlers);
        EClass report = cls("ReportFormExtInfo", FormExtInfoImpl::new, formExtInfo);
        EClass fieldExtInfo = cls("FieldExtInfo", null, extInfo, handlers);
        EClass input = cls("InputFieldExtInfo", InputFieldExtInfoImpl::new, fieldExtInfo);
        EClass radio = cls("RadioButtonsFieldExtInfo", RadioButtonsFieldExtInfoImpl::new, fieldExtInfo);
        EClass label = cls("LabelFieldExtInfo", LabelFieldExtInfoImpl::new, fieldExtInfo);
        EClass checkBox = cls("CheckBoxFieldExtInfo", CheckBoxFieldExtInfoImpl::new, fieldExtInfo);
        EClass image = cls("ImageFieldExtInfo", ImageFieldExtInfoImpl::new, fieldExtInfo);
        EClass groupExtInfo = cls("GroupExtInfo", null, extInfo, handlers);
        EClass usual = cls("UsualGroupExtInfo", UsualGroupExtInfoImpl::new, groupExtInfo);
        EClass page = cls("PageGroupExtInfo", PageGroupExtInfoImpl::new, groupExtInfo);
        EClass column = cls("ColumnGroupExtInfo", ColumnGroupExtInfoImpl::new, groupExtInfo);
        for (String name : new String[] { "CommandBarExtInfo", "PopupGroupExtInfo", "ButtonGroupExtInfo" })
            ref(cls(name, GroupExtInfoImpl::new, groupExtInfo), "commandSource", source, false, false);
        EClass additionExtInfo = cls("AdditionExtInfo", AdditionExtInfoImpl::new, extInfo, handlers);
        EClass decorationExtInfo = cls("DecorationExtInfo", DecorationExtInfoImpl::new, extInfo, handlers);
        EClass picture = cls("PictureDecorationExtInfo", PictureDecorationExtInfoImpl::new, decorationExtInfo);
        EClass tableExtInfo = cls("TableExtInfo", TableExtInfoImpl::new, extInfo, handlers);
        EClass listTable = cls("DynamicListTableExtInfo", DynamicListTableExtInfoImpl::new, tableExtInfo);
        EClass attributeExtInfo = cls("FormAttributeExtInfo", null, extInfo);
        EClass list = cls("DynamicListExtInfo", DynamicListExtInfoImpl::new, attributeExtInfo);
        ref(cls("ChartExtInfo", ChartExtInfoImpl::new, attributeExtInfo), "chart", object, true, false);
        ref(cls("DendrogramExtInfo", DendrogramExtInfoImpl::new, attributeExtInfo), "dendrogram", object, true, false);
        ref(cls("GanttChartExtInfo", GanttChartExtInfoImpl::new, attributeExtInfo), "ganttChart", object, true,
            false);
        ref(cls("PlannerExtInfo", PlannerExtInfoImpl::new, attributeExtInfo), "plannerSettings", object, true, false);
        ref(cls("SpreadsheetDocumentExtInfo", SpreadsheetDocumentExtInfoImpl::new, attributeExtInfo),
            "spreadsheetData", object, true, false);
        EClass form = cls("Form", FormImpl::new, visual, titled, handlers, barHolder, source);
        EClass attribute = cls("FormAttribute", FormAttributeImpl::new, named, titled);
        EClass attributeColumn = cls("FormAttributeColumn", FormAttributeColumnImpl::new, named, titled);
        EClass additional = cls("FormAttributeAdditionalColumns", AdditionalColumnsImpl::new);
        EClass parameter = cls("FormParameter", FormParameterImpl::new, named);
        EClass formCommand = cls("FormCommand", FormCommandImpl::new, named, command, titled);
        EClass choiceValue = cls("FormChoiceListDesTimeValue", FormChoiceListDesTimeValueImpl::new);
        EClass listItem = cls("ValueListItem", ValueListItemImpl::new);
        EClass link = cls("FormChoiceParameterLink", FormChoiceParameterLinkImpl::new,
            CommonPackage.Literals.ABSTRACT_CHOICE_PARAMETER_LINK);
        EClass path = cls("AbstractDataPath", null);
        EClass dataPath = cls("DataPath", DataPathImpl::new, path);
        EClass multiPath = cls("MultiLanguageDataPath", MultiLanguageDataPathImpl::new, path);
        EClass referred = cls("DataPathReferredObject", DataPathReferredObjectImpl::new);
        EClass sourceInfo = cls("AbstractFormDataSourceInfo", null);
        EClass property = cls("PropertyInfo", PropertyInfoImpl::new, sourceInfo);
        ref(cls("FormCommandInterfaceItem", null), "command", command, false, false);

        map(titled, "title");
        map(tooltip, "toolTip");
        ref(handlers, "handlers", handler, true, true);
        attr(handler, "name");
        ref(handler, "event", McorePackage.Literals.EVENT, false, false);
        attr(commandHandler, "name");
        ref(handlerContainer, "handler", commandHandler, true, false);
        ref(container, "items", item, true, true);
        ref(barHolder, "autoCommandBar", bar, true, false);
        ref(menuHolder, "contextMenu", menu, true, false);
        ref(tooltipHolder, "extendedTooltip", decoration, true, false);
        for (String name : new String[] { "searchStringAddition", "viewStatusAddition", "searchControlAddition" })
            ref(additions, name, addition, true, false);
        ref(dataItem, "dataPath", path, true, false);
        ref(tableHolder, "autoTable", table, true, false);
        ref(source, "commands", standardCommand, true, true);
        ref(source, "excludedCommands", standardCommand, false, true);
        ref(button, "commandName", command, false, false);
        map(field, "footerText");
        map(field, "warningOnEdit");
        ref(field, "extInfo", fieldExtInfo, true, false);
        ref(group, "extInfo", groupExtInfo, true, false);
        attr(decoration, "formatted", EcorePackage.Literals.EBOOLEAN);
        ref(decoration, "extInfo", decorationExtInfo, true, false);
        ref(table, "extInfo", tableExtInfo, true, false);
        ref(table, "rowFilter", value, true, false);
        ref(addition, "source", item, false, false);
        ref(addition, "extInfo", additionExtInfo, true, false);
        ref(report, "userSettingsGroup", item, false, false);
        for (String name : new String[] { "reportResult", "detailsInformation", "currentVariantPresentationField" })
            ref(report, name, attribute, false, false);
        map(input, "format");
        map(input, "editFormat");
        map(input, "inputHint");
        ref(input, "choiceList", choiceValue, true, true);
        ref(input, "choiceParameterLinks", link, true, true);
        ref(input, "choiceParameters", CommonPackage.Literals.CHOICE_PARAMETER, true, true);
        ref(input, "availableTypes", McorePackage.Literals.TYPE_DESCRIPTION, true, false);
        ref(radio, "choiceList", choiceValue, true, true);
        map(label, "format");
        map(checkBox, "editFormat");
        map(image, "nonselectedPictureText");
        map(usual, "collapsedRepresentationTitle");
        map(usual, "format");
        map(page, "format");
        map(column, "headerFormat");
        map(picture, "nonselectedPictureText");
        ref(listTable, "topLevelParent", value, true, false);
        ref(listTable, "userSettingsGroup", item, false, false);
        attr(list, "queryText");
        attr(list, "customQuery", EcorePackage.Literals.EBOOLEAN);
        strings(list, "keyField");
        ref(list, "mainTable", DbviewPackage.Literals.DB_VIEW_DEF, false, false);
        ref(list, "listSettings", object, true, false);
        for (String name : new String[] { "fields", "autoFillAvailableFields", "calculatedFields" })
            ref(list, name, DcsPackage.Literals.DATA_SET_FIELD, true, true);
        ref(list, "parameters", DcsPackage.Literals.DATA_COMPOSITION_SCHEMA_PARAMETER, true, true);
        ref(form, "items", item, true, true);
        ref(form, "attributes", attribute, true, true);
        ref(form, "formCommands", formCommand, true, true);
        ref(form, "parameters", parameter, true, true);
        ref(form, "extInfo", formExtInfo, true, false);
        ref(form, "commandPanelGlobalCommandSource", globalSource, true, false);
        ref(form, "mobileDeviceCommandBarContent", item, false, true);
        ref(form, "conditionalAppearance", object, true, false);
        ref(form, "mdForm", MdClassPackage.Literals.BASIC_FORM, false, false);
        ref(form, "extensionForm", form, false, false);
        ref(form, "baseForm", form, false, false);
        attr(attribute, "comment");
        ref(attribute, "extInfo", attributeExtInfo, true, false);
        ref(attribute, "columns", attributeColumn, true, true);
        ref(attribute, "additionalColumns", additional, true, true);
        ref(additional, "tablePath", path, true, false);
        ref(additional, "columns", attributeColumn, true, true);
        attr(parameter, "comment");
        attr(formCommand, "comment");
        map(formCommand, "toolTip");
        ref(formCommand, "action", action, true, false);
        map(choiceValue, "presentation");
        ref(choiceValue, "value", value, true, false);
        map(listItem, "presentation");
        ref(listItem, "value", value, true, false);
        strings(path, "segments");
        ref(path, "objects", referred, true, true);
        ref(multiPath, "paths", dataPath, true, true);
        attr(multiPath, "activeLanguage", EcorePackage.Literals.EINT);
        attr(referred, "segmentIdx", EcorePackage.Literals.EINT);
        ref(referred, "object", object, false, false);
        ref(sourceInfo, "source", object, false, false);
        attr(property, "name");
        attr(property, "nameRu");
        ref(property, "propertyInfos", property, true, true);
    }

    /** A list of strings in which a value may repeat (data path segments, key fields). */
    private void strings(EClass owner, String name)
    {
        EAttribute attribute = attr(owner, name);
        attribute.setUpperBound(-1);
        attribute.setUnique(false);
    }

    static class FormImpl extends BmObjectImpl implements Form
    {
        FormImpl(EClass c) { super(c); }
    }

    static class FormItemContainerImpl extends BmObjectImpl implements FormItemContainer
    {
        FormItemContainerImpl(EClass c) { super(c); }
    }

    static class FormGroupImpl extends BmObjectImpl implements FormGroup
    {
        FormGroupImpl(EClass c) { super(c); }
    }

    static class FormFieldImpl extends BmObjectImpl implements FormField
    {
        FormFieldImpl(EClass c) { super(c); }
    }

    static class ButtonImpl extends BmObjectImpl implements Button
    {
        ButtonImpl(EClass c) { super(c); }
    }

    static class DecorationImpl extends BmObjectImpl implements Decoration
    {
        DecorationImpl(EClass c) { super(c); }
    }

    static class TableImpl extends BmObjectImpl implements Table
    {
        TableImpl(EClass c) { super(c); }
    }

    static class AutoCommandBarImpl extends BmObjectImpl implements AutoCommandBar
    {
        AutoCommandBarImpl(EClass c) { super(c); }
    }

    static class AdditionImpl extends BmObjectImpl implements Addition
    {
        AdditionImpl(EClass c) { super(c); }
    }

    static class FormAttributeImpl extends BmObjectImpl implements FormAttribute
    {
        FormAttributeImpl(EClass c) { super(c); }
    }

    static class FormAttributeColumnImpl extends BmObjectImpl implements FormAttributeColumn
    {
        FormAttributeColumnImpl(EClass c) { super(c); }
    }

    static class AdditionalColumnsImpl extends BmObjectImpl implements FormAttributeAdditionalColumns
    {
        AdditionalColumnsImpl(EClass c) { super(c); }
    }

    static class FormParameterImpl extends BmObjectImpl implements FormParameter
    {
        FormParameterImpl(EClass c) { super(c); }
    }

    static class FormCommandImpl extends BmObjectImpl implements FormCommand
    {
        FormCommandImpl(EClass c) { super(c); }
    }

    static class FormCommandHandlerContainerImpl extends BmObjectImpl implements FormCommandHandlerContainer
    {
        FormCommandHandlerContainerImpl(EClass c) { super(c); }
    }

    static class CommandHandlerImpl extends BmObjectImpl implements CommandHandler
    {
        CommandHandlerImpl(EClass c) { super(c); }
    }

    static class EventHandlerImpl extends BmObjectImpl implements EventHandler
    {
        EventHandlerImpl(EClass c) { super(c); }
    }

    static class FormChoiceListDesTimeValueImpl extends BmObjectImpl implements FormChoiceListDesTimeValue
    {
        FormChoiceListDesTimeValueImpl(EClass c) { super(c); }
    }

    static class ValueListItemImpl extends BmObjectImpl implements ValueListItem
    {
        ValueListItemImpl(EClass c) { super(c); }
    }

    static class FormChoiceParameterLinkImpl extends BmObjectImpl implements FormChoiceParameterLink
    {
        FormChoiceParameterLinkImpl(EClass c) { super(c); }
    }

    static class FormStandardCommandImpl extends BmObjectImpl implements FormStandardCommand
    {
        FormStandardCommandImpl(EClass c) { super(c); }
    }

    static class GlobalCommandSourceImpl extends BmObjectImpl implements FormCommandPanelGlobalCommandSource
    {
        GlobalCommandSourceImpl(EClass c) { super(c); }
    }

    static class DataPathImpl extends BmObjectImpl implements AbstractDataPath
    {
        DataPathImpl(EClass c) { super(c); }
    }

    static class MultiLanguageDataPathImpl extends BmObjectImpl implements MultiLanguageDataPath
    {
        MultiLanguageDataPathImpl(EClass c) { super(c); }
    }

    static class DataPathReferredObjectImpl extends BmObjectImpl implements DataPathReferredObject
    {
        DataPathReferredObjectImpl(EClass c) { super(c); }
    }

    static class PropertyInfoImpl extends BmObjectImpl implements PropertyInfo
    {
        PropertyInfoImpl(EClass c) { super(c); }
    }

    static class FormExtInfoImpl extends BmObjectImpl implements FormExtInfo
    {
        FormExtInfoImpl(EClass c) { super(c); }
    }

    static class InputFieldExtInfoImpl extends BmObjectImpl implements InputFieldExtInfo
    {
        InputFieldExtInfoImpl(EClass c) { super(c); }
    }

    static class RadioButtonsFieldExtInfoImpl extends BmObjectImpl implements RadioButtonsFieldExtInfo
    {
        RadioButtonsFieldExtInfoImpl(EClass c) { super(c); }
    }

    static class LabelFieldExtInfoImpl extends BmObjectImpl implements LabelFieldExtInfo
    {
        LabelFieldExtInfoImpl(EClass c) { super(c); }
    }

    static class CheckBoxFieldExtInfoImpl extends BmObjectImpl implements CheckBoxFieldExtInfo
    {
        CheckBoxFieldExtInfoImpl(EClass c) { super(c); }
    }

    static class ImageFieldExtInfoImpl extends BmObjectImpl implements ImageFieldExtInfo
    {
        ImageFieldExtInfoImpl(EClass c) { super(c); }
    }

    static class GroupExtInfoImpl extends BmObjectImpl implements GroupExtInfo
    {
        GroupExtInfoImpl(EClass c) { super(c); }
    }

    static class UsualGroupExtInfoImpl extends BmObjectImpl implements UsualGroupExtInfo
    {
        UsualGroupExtInfoImpl(EClass c) { super(c); }
    }

    static class PageGroupExtInfoImpl extends BmObjectImpl implements PageGroupExtInfo
    {
        PageGroupExtInfoImpl(EClass c) { super(c); }
    }

    static class ColumnGroupExtInfoImpl extends BmObjectImpl implements ColumnGroupExtInfo
    {
        ColumnGroupExtInfoImpl(EClass c) { super(c); }
    }

    static class AdditionExtInfoImpl extends BmObjectImpl implements AdditionExtInfo
    {
        AdditionExtInfoImpl(EClass c) { super(c); }
    }

    static class DecorationExtInfoImpl extends BmObjectImpl implements DecorationExtInfo
    {
        DecorationExtInfoImpl(EClass c) { super(c); }
    }

    static class PictureDecorationExtInfoImpl extends BmObjectImpl implements PictureDecorationExtInfo
    {
        PictureDecorationExtInfoImpl(EClass c) { super(c); }
    }

    static class TableExtInfoImpl extends BmObjectImpl implements TableExtInfo
    {
        TableExtInfoImpl(EClass c) { super(c); }
    }

    static class DynamicListTableExtInfoImpl extends BmObjectImpl implements DynamicListTableExtInfo
    {
        DynamicListTableExtInfoImpl(EClass c) { super(c); }
    }

    static class DynamicListExtInfoImpl extends BmObjectImpl implements DynamicListExtInfo
    {
        DynamicListExtInfoImpl(EClass c) { super(c); }
    }

    static class ChartExtInfoImpl extends BmObjectImpl implements ChartExtInfo
    {
        ChartExtInfoImpl(EClass c) { super(c); }
    }

    static class DendrogramExtInfoImpl extends BmObjectImpl implements DendrogramExtInfo
    {
        DendrogramExtInfoImpl(EClass c) { super(c); }
    }

    static class GanttChartExtInfoImpl extends BmObjectImpl implements GanttChartExtInfo
    {
        GanttChartExtInfoImpl(EClass c) { super(c); }
    }

    static class PlannerExtInfoImpl extends BmObjectImpl implements PlannerExtInfo
    {
        PlannerExtInfoImpl(EClass c) { super(c); }
    }

    static class SpreadsheetDocumentExtInfoImpl extends BmObjectImpl implements SpreadsheetDocumentExtInfo
    {
        SpreadsheetDocumentExtInfoImpl(EClass c) { super(c); }
    }
}
