/*
 * Supplies type descriptions when translating the filters of form choice parameter links. When
 * getObject returns an input field's extended info for the link, that info's available types are
 * used; any other object falls back to the inherited lookup.
 */
package com.e1c.langtool.v8.dt.form.translator;

import com._1c.g5.v8.dt.form.model.FormChoiceParameterLink;
import com._1c.g5.v8.dt.form.model.InputFieldExtInfo;
import com._1c.g5.v8.dt.mcore.TypeDescription;
import com.e1c.langtool.v8.dt.md.sync.AbstractChoiceParameterLinkFilterTranslationProvider;

import org.eclipse.emf.ecore.EObject;

public class ChoiceParameterLinkFilterTranslationProvider extends AbstractChoiceParameterLinkFilterTranslationProvider
{
	@Override
	public boolean isSupported(EObject object)
	{
		return object instanceof FormChoiceParameterLink;
	}
	@Override
	protected TypeDescription getTypeDescription(EObject object) {
		EObject container = getObject(object);
		if (container instanceof InputFieldExtInfo)
		{
			return ((InputFieldExtInfo)container).getAvailableTypes();
		}
		return super.getTypeDescription(object);
	}
}
