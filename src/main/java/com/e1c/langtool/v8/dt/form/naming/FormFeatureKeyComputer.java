/*
 * Builds hierarchical feature keys for elements of a managed form model, so that each translatable
 * element gets a path such as "Attribute" followed by its name. computeFqn dispatches on the
 * runtime type to an overloaded _computeFqn. Named parameters, attributes, commands and items
 * start a key from a kind word. Columns, event handlers, data set fields and presentations recurse
 * through computeFqn on a container and append segments to that key. Types without a branch are
 * logged and passed to the base class's computeListOrParent. A null result means no key could be
 * built, and callers up the chain propagate it.
 */
package com.e1c.langtool.v8.dt.form.naming;

import com._1c.g5.v8.dt.dcs.model.common.DataCompositionDataSetFieldRole;
import com._1c.g5.v8.dt.dcs.model.core.Presentation;
import com._1c.g5.v8.dt.dcs.model.schema.DataCompositionSchemaDataSetField;
import com._1c.g5.v8.dt.dcs.model.schema.DataCompositionSchemaParameter;
import com._1c.g5.v8.dt.dcs.model.schema.DataSetField;
import com._1c.g5.v8.dt.dcs.model.schema.DcsPackage;
import com._1c.g5.v8.dt.form.model.CommandHandler;
import com._1c.g5.v8.dt.form.model.CommandHandlerContainer;
import com._1c.g5.v8.dt.form.model.EventHandler;
import com._1c.g5.v8.dt.form.model.EventHandlerContainer;
import com._1c.g5.v8.dt.form.model.ExtInfo;
import com._1c.g5.v8.dt.form.model.Form;
import com._1c.g5.v8.dt.form.model.FormAttribute;
import com._1c.g5.v8.dt.form.model.FormAttributeAdditionalColumns;
import com._1c.g5.v8.dt.form.model.FormAttributeColumn;
import com._1c.g5.v8.dt.form.model.FormChoiceListDesTimeValue;
import com._1c.g5.v8.dt.form.model.FormChoiceParameterLink;
import com._1c.g5.v8.dt.form.model.FormCommand;
import com._1c.g5.v8.dt.form.model.FormItem;
import com._1c.g5.v8.dt.form.model.FormPackage;
import com._1c.g5.v8.dt.form.model.FormParameter;
import com._1c.g5.v8.dt.form.model.ValueListItem;
import com._1c.g5.v8.dt.mcore.FixedArrayValue;
import com._1c.g5.v8.dt.mcore.McorePackage;
import com._1c.g5.v8.dt.mcore.Value;
import com._1c.g5.v8.dt.metadata.common.ChoiceParameter;
import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.collector.SegmentFeatureKey;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.v8.dt.internal.form.FormPlugin;
import com.e1c.langtool.v8.dt.naming.AbstractFeatureKeyComputer;

import java.text.MessageFormat;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.EcoreUtil2;

/**
 * Computes Feature Key for the form.
 */
public class FormFeatureKeyComputer extends AbstractFeatureKeyComputer {

	/**
	 * Creates a new FormFeatureKeyComputer instance from Plug-In injector.
	 *
	 * @return the FormFeatureKeyComputer instance. Cannot be {@code null}.
	 */
	public static FormFeatureKeyComputer create() {
		FormFeatureKeyComputer provider = new FormFeatureKeyComputer();

		// Member injection fills whatever the class hierarchy marks for injection; an instance
		// made with new alone skips that step.
		FormPlugin.getDefault().getInjector().injectMembers(provider);

		return provider;
	}

	@Override
	public boolean isSupported(EObject object) {
		EPackage objectPackage = object.eClass().getEPackage();

		// Mcore and data composition objects are not in the form package but may be stored in a
		// form resource, so the package of the resource's first root decides. For example, a Value
		// inside a form file has a Form root and is supported. Outside a resource, or in an empty
		// one, such objects keep their own package and are rejected.
		if ((objectPackage.equals(McorePackage.eINSTANCE) || isDcsPackage(objectPackage))
				&& object.eResource() != null && !object.eResource().getContents().isEmpty()) {
			EObject container = object.eResource().getContents().get(0);

			objectPackage = container.eClass().getEPackage();
		}

		return objectPackage.equals(FormPackage.eINSTANCE);
	}

	private boolean isDcsPackage(EPackage objectPackage) {

		// Data composition objects come from three separate packages (schema, common and core),
		// and any of them counts.
		if (objectPackage.equals(DcsPackage.eINSTANCE) || objectPackage.equals(
				com._1c.g5.v8.dt.dcs.model.common.DcsPackage.eINSTANCE)|| objectPackage.equals(
				com._1c.g5.v8.dt.dcs.model.core.DcsPackage.eINSTANCE)) {
			return true;
		}

		return false;
	}

	@Override
	public FeatureKey computeFqn(EObject obj) {

		// Checks run top to bottom and the first matching type wins, so a subtype must stay above
		// any supertype it shares a branch chain with. A Form is the root and yields the empty key
		// that nested keys build on.
		if (obj instanceof Form) {
			return SegmentFeatureKey.EMPTY;
		} else if (obj instanceof FormParameter) {
			return _computeFqn((FormParameter) obj);
		} else if (obj instanceof FormAttribute) {
			return _computeFqn((FormAttribute) obj);
		} else if (obj instanceof FormCommand) {
			return _computeFqn((FormCommand) obj);
		} else if (obj instanceof CommandHandlerContainer) {
			return _computeFqn((CommandHandlerContainer) obj);
		} else if (obj instanceof CommandHandler) {
			return _computeFqn((CommandHandler) obj);
		} else if (obj instanceof FormItem) {
			return _computeFqn((FormItem) obj);
		} else if (obj instanceof ExtInfo) {
			return _computeFqn((ExtInfo) obj);
		} else if (obj instanceof FormAttributeColumn) {
			return _computeFqn((FormAttributeColumn) obj);
		} else if (obj instanceof FormAttributeAdditionalColumns) {
			return _computeFqn((FormAttributeAdditionalColumns) obj);
		} else if (obj instanceof EventHandler) {
			return _computeFqn((EventHandler) obj);
		} else if (obj instanceof FormChoiceListDesTimeValue) {
			return _computeFqn((FormChoiceListDesTimeValue) obj);
		} else if (obj instanceof FixedArrayValue) {
			return _computeFqn((FixedArrayValue) obj);
		} else if (obj instanceof ValueListItem) {
			return _computeFqn((ValueListItem) obj);
		} else if (obj instanceof FormChoiceParameterLink) {
			return _computeFqn((FormChoiceParameterLink) obj);
		} else if (obj instanceof ChoiceParameter) {
			return _computeFqn((ChoiceParameter) obj);
		} else if (obj instanceof Value) {
			return _computeFqn((Value) obj);
		} else if (obj instanceof DataCompositionSchemaDataSetField) {
			return _computeFqn((DataCompositionSchemaDataSetField) obj);
		} else if (obj instanceof DataSetField) {
			return _computeFqn((DataSetField) obj);
		} else if (obj instanceof DataCompositionSchemaParameter) {
			return _computeFqn((DataCompositionSchemaParameter) obj);
		} else if (obj instanceof DataCompositionDataSetFieldRole) {
			return _computeFqn((DataCompositionDataSetFieldRole) obj);
		} else if (obj instanceof Presentation) {
			return _computeFqn((Presentation) obj);
		}

		// Only reached when no branch matched; the object still gets a key through the base-class
		// fallback.
		FormPlugin.log(FormPlugin.createInfoStatus(
			MessageFormat.format("Form: Unhandled Feature Key parameter type: {0}", obj))); //$NON-NLS-1$

		return computeListOrParent(obj);
	}

	protected FeatureKey _computeFqn(FormParameter obj) {
		// Stays null when the name is null or empty. For example, parameter "Filter" gives
		// "Parameter", "Filter".
		FeatureKey result = null;
		String name = obj.getName();

		if (!StringUtils.isNullOrEmpty(name)) {
			result = toFeatureKey("Parameter"); //$NON-NLS-1$

			result = result.append(toFeatureKey(name));
		}

		return result;
	}

	protected FeatureKey _computeFqn(FormAttribute obj) {
		FeatureKey result = null;
		String name = obj.getName();

		if (!StringUtils.isNullOrEmpty(name)) {
			result = toFeatureKey("Attribute"); //$NON-NLS-1$

			result = result.append(toFeatureKey(name));
		}

		return result;
	}

	protected FeatureKey _computeFqn(FormCommand obj) {
		FeatureKey result = null;
		String name = obj.getName();

		if (!StringUtils.isNullOrEmpty(name)) {
			result = toFeatureKey("Command"); //$NON-NLS-1$

			result = result.append(toFeatureKey(name));
		}

		return result;
	}

	protected FeatureKey _computeFqn(CommandHandlerContainer obj) {
		// A handler container has no segment of its own and reuses its owner's key.
		return computeFqn(obj.eContainer());
	}

	protected FeatureKey _computeFqn(CommandHandler obj) {
		return computeListOrParent(obj);
	}

	protected FeatureKey _computeFqn(FormItem obj) {
		FeatureKey result = null;
		String name = obj.getName();

		if (!StringUtils.isNullOrEmpty(name)) {
			result = toFeatureKey("Item"); //$NON-NLS-1$

			result = result.append(toFeatureKey(name));
		}

		return result;
	}

	protected FeatureKey _computeFqn(ExtInfo obj) {
		return computeFqn(obj.eContainer());
	}

	protected FeatureKey _computeFqn(FormAttributeColumn obj) {

		// A detached column has no owner to build on, so it logs a warning with its URI and
		// returns null.
		EObject parent = obj.eContainer();

		if (parent == null) {
			URI uri = EcoreUtil.getURI(obj);
			FormPlugin.log(FormPlugin.createWarningStatus(
				MessageFormat.format("Cannot generate translation key for: {0}", uri))); //$NON-NLS-1$

			return null;
		}

		// If the parent has no key, the result is null. If the column name is empty, the parent
		// key is returned unchanged. For example, column "Price" under attribute "Goods" gives
		// "Attribute", "Goods", "Price".
		FeatureKey result = computeFqn(parent);

		String name = obj.getName();

		if (result != null && !StringUtils.isNullOrEmpty(name)) {
			result = result.append(toFeatureKey(name));
		}

		return result;
	}

	protected FeatureKey _computeFqn(FormAttributeAdditionalColumns obj) {
		FeatureKey result = computeFqn(obj.eContainer());

		// Only the last path segment is appended. For example, segments ["Goods", "Items"] add
		// "Items". An empty path leaves the container's key as it is.
		EList<String> segments = obj.getTablePath().getSegments();

		if (!segments.isEmpty()) {
			String name = segments.get(segments.size() - 1);

			if (result != null && !StringUtils.isNullOrEmpty(name)) {
				result = result.append(toFeatureKey(name));
			}
		}

		return result;
	}

	/**
	 * Key is owner key, "Event", event name; for example owner segments plus "Event", "OnOpen". It
	 * is null when the event name is empty, no handler container encloses the object or the
	 * container has no key.
	 */
	protected FeatureKey _computeFqn(EventHandler obj) {
		FeatureKey result = null;

		EventHandlerContainer parent = EcoreUtil2.getContainerOfType(obj, EventHandlerContainer.class);
		String name = obj.getEvent().getName();

		// Both an event name and an enclosing handler container are required before the owner key
		// is even computed.
		if (!StringUtils.isNullOrEmpty(name) && parent != null) {
			result = computeFqn(parent);

			if (result != null) {
				result = result.append(toFeatureKey("Event")); //$NON-NLS-1$
				result = result.append(toFeatureKey(name));
			}
		}

		return result;
	}

	protected FeatureKey _computeFqn(FormChoiceParameterLink obj) {
		return computeListOrParent(obj);
	}

	protected FeatureKey _computeFqn(ChoiceParameter obj) {
		return computeListOrParent(obj);
	}

	protected FeatureKey _computeFqn(FormChoiceListDesTimeValue obj) {
		return _computeListFqn(obj);
	}

	protected FeatureKey _computeFqn(FixedArrayValue obj) {
		return computeListOrParent(obj);
	}

	protected FeatureKey _computeFqn(ValueListItem obj) {
		return computeListOrParent(obj);
	}

	protected FeatureKey _computeFqn(Value obj) {
		return computeListOrParent(obj);
	}

	protected FeatureKey _computeFqn(DataSetField obj) {
		return computeListOrParent(obj);
	}

	protected FeatureKey _computeFqn(DataCompositionSchemaDataSetField obj) {
		// Returns null when the field name is empty. A container without a key does not block the
		// field: the key then starts from the empty key. For example, field "Amount" gives
		// "Field", "Amount".
		FeatureKey result = null;

		String name = obj.getField();

		if (!StringUtils.isNullOrEmpty(name)) {
			result = computeFqn(obj.eContainer());
			
			if (result == null) {
				result = SegmentFeatureKey.EMPTY;
			}
			
			result = result.append(toFeatureKey("Field")); //$NON-NLS-1$
			result = result.append(toFeatureKey(name));
		}

		return result;
	}

	protected FeatureKey _computeFqn(DataCompositionSchemaParameter obj) {
		return computeListOrParent(obj);
	}

	protected FeatureKey _computeFqn(DataCompositionDataSetFieldRole obj) {
		return _computeParentFeatureFqn(obj);
	}

	protected FeatureKey _computeFqn(Presentation obj) {
		FeatureKey result = computeFqn(obj.eContainer());

		if (result != null) {
			// The segment is the capitalized name of the feature that holds the presentation, so a
			// presentation held in a feature named "title" adds "Title". It is appended as a plain
			// string rather than through toFeatureKey.
			result = result.append(StringUtils.capitalize(obj.eContainingFeature().getName()));
		}

		return result;
	}
}
