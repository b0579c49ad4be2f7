/*
 * Narrows the inherited choice-parameter filter translation to parameters held directly by a form
 * model object, and for parameters owned by an input field reads the type description from that
 * field's available types, falling back to the inherited lookup for any other owner.
 */
package com.e1c.langtool.v8.dt.form.translator;

import com._1c.g5.v8.dt.form.model.FormPackage;
import com._1c.g5.v8.dt.form.model.InputFieldExtInfo;
import com._1c.g5.v8.dt.mcore.TypeDescription;
import com._1c.g5.v8.dt.metadata.common.ChoiceParameter;
import com.e1c.langtool.v8.dt.md.sync.ChoiceParameterFilterTranslationProvider;

import org.eclipse.emf.ecore.EObject;

/**
 * Поставщик перевода значений параметров фильтра выбора для объектов формы.
 * <p>
 * Для поля ввода формы используются его доступные типы.
 *
 */
public class FormChoiceParameterFilterTranslationProvider extends ChoiceParameterFilterTranslationProvider {

	public boolean isSupported(EObject eObject) {

		// A parameter without a container, or held by an object outside the form package, is
		// rejected.
		if ((eObject instanceof ChoiceParameter) && eObject.eContainer() != null
				&& eObject.eContainer().eClass().getEPackage().equals(FormPackage.eINSTANCE)) {
			return true;
		}
		return false;
	}

	@Override
	protected TypeDescription getTypeDescription(EObject parameter) {
		EObject owner = this.getObject(parameter);

		if (owner instanceof InputFieldExtInfo) {
			return ((InputFieldExtInfo) owner).getAvailableTypes();
		}

		return super.getTypeDescription(parameter);
	}
}
