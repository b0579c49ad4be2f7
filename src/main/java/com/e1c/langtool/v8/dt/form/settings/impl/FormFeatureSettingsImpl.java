/*
 * Builds each form-model feature setting that FormFeatureSettings declares. All but the Link
 * setting use V8FeatureSettings.Builder tied to a FormPackage feature; Link uses
 * CommonFeatureSettings.Builder with a plain feature name. Each getter configures a fresh builder
 * on every call and stores nothing, so the class has no state. Each setting's model or interface
 * flag matches the FormSettingsProvider hook that adds it: model settings come from
 * doComputeModelSettings and interface settings from doComputeInterfaceSettings.
 */
package com.e1c.langtool.v8.dt.form.settings.impl;

import com._1c.g5.v8.dt.form.model.FormPackage;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.settings.CommonFeatureSettings;
import com.e1c.langtool.settings.FeatureSettings;
import com.e1c.langtool.v8.dt.form.settings.FormFeatureSettings;
import com.e1c.langtool.v8.dt.settings.V8FeatureSettings;

public class FormFeatureSettingsImpl implements FormFeatureSettings
{
	/**
	 * Used only by FormFeatureSettings.INSTANCE.
	 */
	public static FormFeatureSettingsImpl init()
	{
		// The class has no fields, so there is nothing to set up beyond the constructor call.
		return new FormFeatureSettingsImpl();
	}

	@Override
	public EFeatureSettings getCommandHandler_Name()
	{
		// Handler-name setting: a model setting with the unique and camel-case flags.
		// getEventHandler_Name sets the same three flags for EVENT_HANDLER__NAME.
		return new V8FeatureSettings.Builder()
			.setFeature(FormPackage.Literals.COMMAND_HANDLER__NAME)
				.setModel()
				.setUnique()
				.setCamelCase()
				.build();
	}

	@Override
	public EFeatureSettings getCheckBoxFieldExtInfo_EditFormat()
	{
		// Every format feature pairs setInterface with setFormat: this one, column group header,
		// input field format and edit format, label format, and page group and usual group format.
		return new V8FeatureSettings.Builder()
			.setFeature(FormPackage.Literals.CHECK_BOX_FIELD_EXT_INFO__EDIT_FORMAT)
				.setInterface()
				.setFormat()
				.build();
	}

	@Override
	public EFeatureSettings getColumnGroupExtInfo_HeaderFormat()
	{
		return new V8FeatureSettings.Builder()
				.setFeature(FormPackage.Literals.COLUMN_GROUP_EXT_INFO__HEADER_FORMAT)
				.setInterface()
				.setFormat()
				.build();
	}
	
	@Override
	public EFeatureSettings getFormAttribute_Comment()
	{
		// The attribute, parameter and command comments are model settings with setPreferContext.
		// getDecoration_Link sets the same pair through the common builder.
		return new V8FeatureSettings.Builder()
				.setFeature(FormPackage.Literals.FORM_ATTRIBUTE__COMMENT)
				.setModel()
				.setPreferContext()
				.build();
	}

	@Override
	public EFeatureSettings getFormChoiceListDesTimeValue_Presentation()
	{
		// Interface flag only, like footer text, warning on edit, input hint, title, collapsed
		// title, both nonselected picture texts and value list presentation.
		return new V8FeatureSettings.Builder()
				.setFeature(FormPackage.Literals.FORM_CHOICE_LIST_DES_TIME_VALUE__PRESENTATION)
				.setInterface()
				.build();
	}

	@Override
	public EFeatureSettings getFormCommand_Comment()
	{
		return new V8FeatureSettings.Builder()
				.setFeature(FormPackage.Literals.FORM_COMMAND__COMMENT)
				.setModel()
				.setPreferContext()
				.build();
	}

	@Override
	public EFeatureSettings getFormCommand_ToolTip()
	{
		// One of the two multi-line settings, with getTooltipContainer_ToolTip. The provider adds
		// it for a FormCommand in the interface hook, while the command's comment goes through the
		// model hook.
		return new V8FeatureSettings.Builder()
				.setFeature(FormPackage.Literals.FORM_COMMAND__TOOL_TIP)
				.setInterface()
				.setMultiLine()
				.build();
	}

	@Override
	public EFeatureSettings getFormField_FooterText()
	{
		return new V8FeatureSettings.Builder()
				.setFeature(FormPackage.Literals.FORM_FIELD__FOOTER_TEXT)
				.setInterface()
				.build();
	}

	@Override
	public EFeatureSettings getFormField_WarningOnEdit()
	{
		return new V8FeatureSettings.Builder()
				.setFeature(FormPackage.Literals.FORM_FIELD__WARNING_ON_EDIT)
				.setInterface()
				.build();
	}

	@Override
	public EFeatureSettings getFormParameter_Comment()
	{
		return new V8FeatureSettings.Builder()
				.setFeature(FormPackage.Literals.FORM_PARAMETER__COMMENT)
				.setModel()
				.setPreferContext()
				.build();
	}

	@Override
	public EFeatureSettings getImageFieldExtInfo_NonselectedPictureText()
	{
		return new V8FeatureSettings.Builder()
				.setFeature(FormPackage.Literals.IMAGE_FIELD_EXT_INFO__NONSELECTED_PICTURE_TEXT)
				.setInterface()
				.build();
	}

	@Override
	public EFeatureSettings getInputFieldExtInfo_EditFormat()
	{
		return new V8FeatureSettings.Builder()
				.setFeature(FormPackage.Literals.INPUT_FIELD_EXT_INFO__EDIT_FORMAT)
				.setInterface()
				.setFormat()
				.build();
	}

	@Override
	public EFeatureSettings getInputFieldExtInfo_Format()
	{
		return new V8FeatureSettings.Builder()
				.setFeature(FormPackage.Literals.INPUT_FIELD_EXT_INFO__FORMAT)
				.setInterface()
				.setFormat()
				.build();
	}

	@Override
	public EFeatureSettings getInputFieldExtInfo_InputHint()
	{
		return new V8FeatureSettings.Builder()
				.setFeature(FormPackage.Literals.INPUT_FIELD_EXT_INFO__INPUT_HINT)
				.setInterface()
				.build();
	}

	@Override
	public EFeatureSettings getLableFieldExtInfo_Format()
	{
		// Supplies Literals.LABEL_FIELD_EXT_INFO__FORMAT, even though this method's name is
		// spelled differently.
		return new V8FeatureSettings.Builder()
				.setFeature(FormPackage.Literals.LABEL_FIELD_EXT_INFO__FORMAT)
				.setInterface()
				.setFormat()
				.build();
	}

	@Override
	public EFeatureSettings getPageGroupExtInfo_Format()
	{
		return new V8FeatureSettings.Builder()
				.setFeature(FormPackage.Literals.PAGE_GROUP_EXT_INFO__FORMAT)
				.setInterface()
				.setFormat()
				.build();
	}

	@Override
	public EFeatureSettings getPictureDecorationExtInfo_NonselectedPictureText()
	{
		return new V8FeatureSettings.Builder()
				.setFeature(FormPackage.Literals.PICTURE_DECORATION_EXT_INFO__NONSELECTED_PICTURE_TEXT)
				.setInterface()
				.build();
	}

	@Override
	public EFeatureSettings getTitled_Title()
	{
		return new V8FeatureSettings.Builder()
				.setFeature(FormPackage.Literals.TITLED__TITLE)
				.setInterface()
				.build();
	}

	@Override
	public EFeatureSettings getTooltipContainer_ToolTip()
	{
		// The provider adds this for any TooltipContainer, separately from the FormCommand check,
		// so an object of both types would get both multi-line settings.
		return new V8FeatureSettings.Builder()
				.setFeature(FormPackage.Literals.TOOLTIP_CONTAINER__TOOL_TIP)
				.setInterface()
				.setMultiLine()
				.build();
	}

	@Override
	public EFeatureSettings getUsualGroupExtInfo_CollapsedRepresentationTitle()
	{
		return new V8FeatureSettings.Builder()
				.setFeature(FormPackage.Literals.USUAL_GROUP_EXT_INFO__COLLAPSED_REPRESENTATION_TITLE)
				.setInterface()
				.build();
	}

	@Override
	public EFeatureSettings getUsualGroupExtInfo_Format()
	{
		return new V8FeatureSettings.Builder()
				.setFeature(FormPackage.Literals.USUAL_GROUP_EXT_INFO__FORMAT)
				.setInterface()
				.setFormat()
				.build();
	}

	@Override
	public EFeatureSettings getEventHandler_Name()
	{
		// Same flags as getCommandHandler_Name, applied to EVENT_HANDLER__NAME.
		return new V8FeatureSettings.Builder()
			.setFeature(FormPackage.Literals.EVENT_HANDLER__NAME)
				.setModel()
				.setUnique()
				.setCamelCase()
				.build();
	}

	@Override
	public EFeatureSettings getValueListItem_Presentation()
	{
		return new V8FeatureSettings.Builder()
				.setFeature(FormPackage.Literals.VALUE_LIST_ITEM__PRESENTATION)
				.setInterface()
				.build();
	}

	@Override
	public FeatureSettings getDecoration_Link()
	{
		// Built from the plain name "Link" rather than a FormPackage literal, which is why it
		// returns FeatureSettings. No instanceof check in FormSettingsProvider adds it.
		return new CommonFeatureSettings.Builder()
				.setFeature("Link")
				.setModel()
				.setPreferContext()
				.build();
	}
}
