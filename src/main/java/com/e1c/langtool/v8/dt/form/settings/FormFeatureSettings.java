/*
 * Declares the form-model feature settings and exposes each one as a shared constant. A single
 * INSTANCE, made by FormFeatureSettingsImpl.init(), supplies every value. The Literals constants
 * are filled by calling its getters once, when Literals is first used. getFeatureSettings then
 * hands those same constants out as one list. FormSettingsProvider reads Literals rather than the
 * getters, so it works with these shared objects.
 */
package com.e1c.langtool.v8.dt.form.settings;

import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.settings.FeatureSettings;
import com.e1c.langtool.settings.FeatureSettingsContributor;
import com.e1c.langtool.v8.dt.form.settings.impl.FormFeatureSettingsImpl;

import java.util.List;

public interface FormFeatureSettings extends FeatureSettingsContributor
{
	/**
	 * Set while this interface initializes. Literals reads it in its own initializer, which forces
	 * that initialization first, so it holds a value before any constant below is built.
	 */
	static FormFeatureSettings INSTANCE = FormFeatureSettingsImpl.init();

	/**
	 * Each constant calls its matching getter on INSTANCE once. A later direct call to a getter
	 * runs a new builder in FormFeatureSettingsImpl, so code that wants the shared objects should
	 * read these constants.
	 */
	interface Literals
	{
		EFeatureSettings FORM_ATTRIBUTE__COMMENT = INSTANCE.getFormAttribute_Comment();
		EFeatureSettings FORM_PARAMETER__COMMENT = INSTANCE.getFormParameter_Comment();
		EFeatureSettings COMMAND_HANDLER__NAME = INSTANCE.getCommandHandler_Name();
		EFeatureSettings FORM_COMMAND__COMMENT = INSTANCE.getFormCommand_Comment();
		EFeatureSettings TITLED__TITLE = INSTANCE.getTitled_Title();
		EFeatureSettings TOOLTIP_CONTAINER__TOOL_TIP = INSTANCE.getTooltipContainer_ToolTip();
		EFeatureSettings FORM_COMMAND__TOOL_TIP = INSTANCE.getFormCommand_ToolTip();
		EFeatureSettings FORM_FIELD__FOOTER_TEXT = INSTANCE.getFormField_FooterText();
		EFeatureSettings FORM_FIELD__WARNING_ON_EDIT = INSTANCE.getFormField_WarningOnEdit();
		EFeatureSettings COLUMN_GROUP_EXT_INFO__HEADER_FORMAT = INSTANCE.getColumnGroupExtInfo_HeaderFormat();
		EFeatureSettings PAGE_GROUP_EXT_INFO__FORMAT = INSTANCE.getPageGroupExtInfo_Format();
		EFeatureSettings USUAL_GROUP_EXT_INFO__COLLAPSED_REPRESENTATION_TITLE = INSTANCE.getUsualGroupExtInfo_CollapsedRepresentationTitle();
		EFeatureSettings USUAL_GROUP_EXT_INFO__FORMAT = INSTANCE.getUsualGroupExtInfo_Format();
		EFeatureSettings INPUT_FIELD_EXT_INFO__FORMAT = INSTANCE.getInputFieldExtInfo_Format();
		EFeatureSettings INPUT_FIELD_EXT_INFO__EDIT_FORMAT = INSTANCE.getInputFieldExtInfo_EditFormat();
		EFeatureSettings INPUT_FIELD_EXT_INFO__INPUT_HINT = INSTANCE.getInputFieldExtInfo_InputHint();
		/**
		 * Filled from getLableFieldExtInfo_Format, whose spelling differs from this constant's
		 * name, so a text search for one name will not find the other.
		 */
		EFeatureSettings LABEL_FIELD_EXT_INFO__FORMAT = INSTANCE.getLableFieldExtInfo_Format();
		EFeatureSettings CHECK_BOX_FIELD_EXT_INFO__EDIT_FORMAT = INSTANCE.getCheckBoxFieldExtInfo_EditFormat();
		EFeatureSettings IMAGE_FIELD_EXT_INFO__NONSELECTED_PICTURE_TEXT = INSTANCE.getImageFieldExtInfo_NonselectedPictureText();
		EFeatureSettings PICTURE_DECORATION_EXT_INFO__NONSELECTED_PICTURE_TEXT = INSTANCE.getPictureDecorationExtInfo_NonselectedPictureText();
		EFeatureSettings FORM_CHOICE_LIST_DES_TIME_VALUE__PRESENTATION = INSTANCE.getFormChoiceListDesTimeValue_Presentation();
		EFeatureSettings EVENT_HANDLER__NAME = INSTANCE.getEventHandler_Name();
		EFeatureSettings VALUE_LIST_ITEM__PRESENTATION = INSTANCE.getValueListItem_Presentation();
		/**
		 * The only constant typed as FeatureSettings rather than EFeatureSettings. It can appear
		 * in getFeatureSettings but cannot be added to the EFeatureSettings lists that
		 * FormSettingsProvider fills.
		 */
		FeatureSettings DECORATION__LINK = INSTANCE.getDecoration_Link();
	}
	
	/**
	 * Each getter returns the setting for one form-model feature. FormFeatureSettingsImpl builds a
	 * new one on every call.
	 */
	EFeatureSettings getCheckBoxFieldExtInfo_EditFormat();
	EFeatureSettings getColumnGroupExtInfo_HeaderFormat();
	EFeatureSettings getFormAttribute_Comment();
	EFeatureSettings getFormChoiceListDesTimeValue_Presentation();
	EFeatureSettings getCommandHandler_Name();
	EFeatureSettings getFormCommand_Comment();
	EFeatureSettings getFormCommand_ToolTip();
	EFeatureSettings getFormField_FooterText();
	EFeatureSettings getFormField_WarningOnEdit();
	EFeatureSettings getFormParameter_Comment();
	EFeatureSettings getImageFieldExtInfo_NonselectedPictureText();
	EFeatureSettings getInputFieldExtInfo_EditFormat();
	EFeatureSettings getInputFieldExtInfo_Format();
	EFeatureSettings getInputFieldExtInfo_InputHint();
	EFeatureSettings getLableFieldExtInfo_Format();
	EFeatureSettings getPageGroupExtInfo_Format();
	EFeatureSettings getPictureDecorationExtInfo_NonselectedPictureText();
	EFeatureSettings getTitled_Title();
	EFeatureSettings getTooltipContainer_ToolTip();
	EFeatureSettings getUsualGroupExtInfo_CollapsedRepresentationTitle();
	EFeatureSettings getUsualGroupExtInfo_Format();
	EFeatureSettings getEventHandler_Name();
	EFeatureSettings getValueListItem_Presentation();
	FeatureSettings getDecoration_Link();

	/**
	 * Reports all 24 Literals constants, one per getter. A constant added to Literals is missing
	 * from this result unless it is also added to the list below.
	 */
	@Override 
	default List<FeatureSettings> getFeatureSettings()
	{ 
		// List.of returns an unmodifiable list and throws NullPointerException on a null element,
		// so a getter that returned null would make this call fail.
		return List.of
		(
			Literals.FORM_ATTRIBUTE__COMMENT,
			Literals.FORM_PARAMETER__COMMENT,
			Literals.COMMAND_HANDLER__NAME,
			Literals.FORM_COMMAND__COMMENT,
			Literals.TITLED__TITLE,
			Literals.TOOLTIP_CONTAINER__TOOL_TIP,
			Literals.FORM_COMMAND__TOOL_TIP,
			Literals.FORM_FIELD__FOOTER_TEXT,
			Literals.FORM_FIELD__WARNING_ON_EDIT,
			Literals.COLUMN_GROUP_EXT_INFO__HEADER_FORMAT,
			Literals.PAGE_GROUP_EXT_INFO__FORMAT,
			Literals.USUAL_GROUP_EXT_INFO__COLLAPSED_REPRESENTATION_TITLE,
			Literals.USUAL_GROUP_EXT_INFO__FORMAT,
			Literals.INPUT_FIELD_EXT_INFO__FORMAT,
			Literals.INPUT_FIELD_EXT_INFO__EDIT_FORMAT,
			Literals.INPUT_FIELD_EXT_INFO__INPUT_HINT,
			Literals.LABEL_FIELD_EXT_INFO__FORMAT,
			Literals.CHECK_BOX_FIELD_EXT_INFO__EDIT_FORMAT,
			Literals.IMAGE_FIELD_EXT_INFO__NONSELECTED_PICTURE_TEXT,
			Literals.PICTURE_DECORATION_EXT_INFO__NONSELECTED_PICTURE_TEXT,
			Literals.FORM_CHOICE_LIST_DES_TIME_VALUE__PRESENTATION,
			Literals.EVENT_HANDLER__NAME,
			Literals.VALUE_LIST_ITEM__PRESENTATION,
			Literals.DECORATION__LINK
		);
	}
}
