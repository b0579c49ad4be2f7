/*
 * Chooses which form-model feature settings apply to an EObject by testing it against form model
 * types. It overrides two hooks of AbstractFeatureSettingsProvider, one for model settings and one
 * for interface settings. Each hook appends shared constants from FormFeatureSettings.Literals to
 * the list it is given. The checks are independent if statements, so one object can collect
 * settings for several types, and nothing is removed or deduplicated.
 */
package com.e1c.langtool.v8.dt.form.settings.impl;

import com._1c.g5.v8.dt.form.model.CheckBoxFieldExtInfo;
import com._1c.g5.v8.dt.form.model.ColumnGroupExtInfo;
import com._1c.g5.v8.dt.form.model.CommandHandler;
import com._1c.g5.v8.dt.form.model.EventHandler;
import com._1c.g5.v8.dt.form.model.FormAttribute;
import com._1c.g5.v8.dt.form.model.FormChoiceListDesTimeValue;
import com._1c.g5.v8.dt.form.model.FormCommand;
import com._1c.g5.v8.dt.form.model.FormField;
import com._1c.g5.v8.dt.form.model.FormParameter;
import com._1c.g5.v8.dt.form.model.ImageFieldExtInfo;
import com._1c.g5.v8.dt.form.model.InputFieldExtInfo;
import com._1c.g5.v8.dt.form.model.LabelFieldExtInfo;
import com._1c.g5.v8.dt.form.model.PageGroupExtInfo;
import com._1c.g5.v8.dt.form.model.PictureDecorationExtInfo;
import com._1c.g5.v8.dt.form.model.Titled;
import com._1c.g5.v8.dt.form.model.TooltipContainer;
import com._1c.g5.v8.dt.form.model.UsualGroupExtInfo;
import com._1c.g5.v8.dt.form.model.ValueListItem;
import com.e1c.langtool.emf.settings.AbstractFeatureSettingsProvider;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.v8.dt.form.settings.FormFeatureSettings;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class FormSettingsProvider
	extends AbstractFeatureSettingsProvider
{
	/**
	 * Adds only settings built with setModel. A null object fails every instanceof test and leaves
	 * result unchanged, and entries already in result are kept.
	 */
	@Override
	protected void doComputeModelSettings(List<EFeatureSettings> result, EObject object)
	{
		if (object instanceof FormAttribute)
		{
			result.add(FormFeatureSettings.Literals.FORM_ATTRIBUTE__COMMENT);
		}

		if (object instanceof FormParameter)
		{
			result.add(FormFeatureSettings.Literals.FORM_PARAMETER__COMMENT);
		}

		// CommandHandler and EventHandler each have their own name setting; both carry the unique
		// and camel-case flags.
		if (object instanceof CommandHandler)
		{
			result.add(FormFeatureSettings.Literals.COMMAND_HANDLER__NAME);
		}

		// FormCommand matches again in doComputeInterfaceSettings, where it gets its tool tip
		// instead of its comment.
		if (object instanceof FormCommand)
		{
			result.add(FormFeatureSettings.Literals.FORM_COMMAND__COMMENT);
		}

		if (object instanceof EventHandler)
		{
			result.add(FormFeatureSettings.Literals.EVENT_HANDLER__NAME);
		}
	}

	/**
	 * Appends in the order of the checks below. For example, an object that is both Titled and a
	 * FormField would get TITLED__TITLE, then FORM_FIELD__FOOTER_TEXT, then
	 * FORM_FIELD__WARNING_ON_EDIT.
	 */
	@Override
	protected void doComputeInterfaceSettings(List<EFeatureSettings> result, EObject object)
	{
		if (object instanceof Titled)
		{
			result.add(FormFeatureSettings.Literals.TITLED__TITLE);
		}

		if (object instanceof TooltipContainer)
		{
			result.add(FormFeatureSettings.Literals.TOOLTIP_CONTAINER__TOOL_TIP);
		}

		if (object instanceof FormCommand)
		{
			result.add(FormFeatureSettings.Literals.FORM_COMMAND__TOOL_TIP);
		}

		// A type with several translatable features adds one entry per feature, here two.
		if (object instanceof FormField)
		{
			result.add(FormFeatureSettings.Literals.FORM_FIELD__FOOTER_TEXT);
			result.add(FormFeatureSettings.Literals.FORM_FIELD__WARNING_ON_EDIT);
		}

		if (object instanceof ColumnGroupExtInfo)
		{
			result.add(FormFeatureSettings.Literals.COLUMN_GROUP_EXT_INFO__HEADER_FORMAT);
		}

		if (object instanceof PageGroupExtInfo)
		{
			result.add(FormFeatureSettings.Literals.PAGE_GROUP_EXT_INFO__FORMAT);
		}

		if (object instanceof UsualGroupExtInfo)
		{
			result.add(FormFeatureSettings.Literals.USUAL_GROUP_EXT_INFO__COLLAPSED_REPRESENTATION_TITLE);
			result.add(FormFeatureSettings.Literals.USUAL_GROUP_EXT_INFO__FORMAT);
		}

		// Input fields add three entries: format, edit format and input hint.
		if (object instanceof InputFieldExtInfo)
		{
			result.add(FormFeatureSettings.Literals.INPUT_FIELD_EXT_INFO__FORMAT);
			result.add(FormFeatureSettings.Literals.INPUT_FIELD_EXT_INFO__EDIT_FORMAT);
			result.add(FormFeatureSettings.Literals.INPUT_FIELD_EXT_INFO__INPUT_HINT);
		}

		if (object instanceof LabelFieldExtInfo)
		{
			result.add(FormFeatureSettings.Literals.LABEL_FIELD_EXT_INFO__FORMAT);
		}

		if (object instanceof CheckBoxFieldExtInfo)
		{
			result.add(FormFeatureSettings.Literals.CHECK_BOX_FIELD_EXT_INFO__EDIT_FORMAT);
		}

		if (object instanceof ImageFieldExtInfo)
		{
			result.add(FormFeatureSettings.Literals.IMAGE_FIELD_EXT_INFO__NONSELECTED_PICTURE_TEXT);
		}

		if (object instanceof PictureDecorationExtInfo)
		{
			result.add(FormFeatureSettings.Literals.PICTURE_DECORATION_EXT_INFO__NONSELECTED_PICTURE_TEXT);
		}

		if (object instanceof FormChoiceListDesTimeValue)
		{
			result.add(FormFeatureSettings.Literals.FORM_CHOICE_LIST_DES_TIME_VALUE__PRESENTATION);
		}

		// A new setting needs a branch here or in doComputeModelSettings, whichever matches the
		// setInterface or setModel flag its builder sets; otherwise no object picks it up.
		if (object instanceof ValueListItem)
		{
			result.add(FormFeatureSettings.Literals.VALUE_LIST_ITEM__PRESENTATION);
		}
	}
}
