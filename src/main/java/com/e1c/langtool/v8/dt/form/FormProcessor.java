/*
 * Walks an EMF form model depth first, starting from the root object given to the constructor, and
 * hands each visited element to the abstract doProcess with a class token naming the category it
 * was reached as. process stores the monitor, can block until derived form data is computed, keeps
 * the root only when its EClass belongs to FormPackage, and feeds it to a runtime-type dispatcher.
 * Overloads of doProcessInternal then descend into ext info, handlers, child items, attributes,
 * commands and choice values, and each one splits its progress budget with SubMonitor. The
 * processChildObjects flag limits descent into child collections, and the stored monitor drives
 * cancellation.
 */
package com.e1c.langtool.v8.dt.form;

import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.dt.core.platform.IDerivedDataManagerProvider;
import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.form.model.Addition;
import com._1c.g5.v8.dt.form.model.AdditionContainer;
import com._1c.g5.v8.dt.form.model.AdditionExtInfo;
import com._1c.g5.v8.dt.form.model.CommandBarHolder;
import com._1c.g5.v8.dt.form.model.CommandHandler;
import com._1c.g5.v8.dt.form.model.ContextMenuHolder;
import com._1c.g5.v8.dt.form.model.Decoration;
import com._1c.g5.v8.dt.form.model.DecorationExtInfo;
import com._1c.g5.v8.dt.form.model.DynamicListTableExtInfo;
import com._1c.g5.v8.dt.form.model.EventHandler;
import com._1c.g5.v8.dt.form.model.ExtendedTooltipHolder;
import com._1c.g5.v8.dt.form.model.FieldExtInfo;
import com._1c.g5.v8.dt.form.model.Form;
import com._1c.g5.v8.dt.form.model.FormAttribute;
import com._1c.g5.v8.dt.form.model.FormAttributeAdditionalColumns;
import com._1c.g5.v8.dt.form.model.FormAttributeColumn;
import com._1c.g5.v8.dt.form.model.FormAttributeExtInfo;
import com._1c.g5.v8.dt.form.model.FormChoiceListDesTimeValue;
import com._1c.g5.v8.dt.form.model.FormChoiceParameterLink;
import com._1c.g5.v8.dt.form.model.FormCommand;
import com._1c.g5.v8.dt.form.model.FormCommandHandlerContainer;
import com._1c.g5.v8.dt.form.model.FormExtInfo;
import com._1c.g5.v8.dt.form.model.FormField;
import com._1c.g5.v8.dt.form.model.FormGroup;
import com._1c.g5.v8.dt.form.model.FormItem;
import com._1c.g5.v8.dt.form.model.FormItemContainer;
import com._1c.g5.v8.dt.form.model.FormPackage;
import com._1c.g5.v8.dt.form.model.FormParameter;
import com._1c.g5.v8.dt.form.model.GroupExtInfo;
import com._1c.g5.v8.dt.form.model.InputFieldExtInfo;
import com._1c.g5.v8.dt.form.model.RadioButtonsFieldExtInfo;
import com._1c.g5.v8.dt.form.model.Table;
import com._1c.g5.v8.dt.form.model.TableExtInfo;
import com._1c.g5.v8.dt.form.model.TableHolder;
import com._1c.g5.v8.dt.form.model.ValueListItem;
import com._1c.g5.v8.dt.mcore.FixedArrayValue;
import com._1c.g5.v8.dt.mcore.StringValue;
import com._1c.g5.v8.dt.mcore.Value;
import com._1c.g5.v8.dt.metadata.common.ChoiceParameter;
import com.e1c.langtool.IBasicProcessor;
import com.e1c.langtool.v8.dt.DerivedDataUtils;
import com.e1c.langtool.v8.dt.xtext.MonitorBasedCancelIndicator;
import com.google.inject.Inject;

import java.util.ArrayDeque;
import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.xtext.util.CancelIndicator;

/**
 * This class is responsible for processing forms.
 * This class SHOULD NOT contain caching logic.
 */
public abstract class FormProcessor implements IBasicProcessor {

	/**
	 * Work queue for one run. process clears it and adds at most the root, so its size is 0 or 1
	 * when progress is sized from it.
	 */
	private final Collection<EObject> allObjects = new ArrayDeque<>();
	/**
	 * Built lazily by getCancelIndicator and then kept, even if a later process call installs a
	 * different monitor.
	 */
	private CancelIndicator cancelIndicator;

	/**
	 * The configuration or work object.
	 */
	protected final IBmObject object;
	/**
	 * When false, the overloads skip nested collections such as child items, parameters,
	 * attributes, commands and columns. Ext info, event handlers and item auto command bars are
	 * still visited.
	 */
	private boolean processChildObjects = true;
	/**
	 * Set only by process. It is null before the first run, and then isCanceled reports false and
	 * getCancelIndicator falls back to CancelIndicator.NullImpl.
	 */
	private IProgressMonitor monitor;

	/**
	 * Populated by Guice member injection, not by the constructor. Both injected services are read
	 * only when process waits for derived data.
	 */
	@Inject
	private IDerivedDataManagerProvider derivedDataManagerProvider;
	@Inject
	private IResourceLookup resourceLookup;

	/**
	 * True by default, so process blocks on derived data unless a subclass turns it off first.
	 */
	private boolean waitDerivedDataComputation = true;

	/**
	 * Constructor for {@link FormProcessor} class.
	 *
	 * @param object configuration or work object
	 */
	public FormProcessor(IBmObject object) {
		super();
		this.object = object;
	}

	/**
	 * Synchronized so that concurrent first calls create only one indicator. Calling it before
	 * process fixes the result to NullImpl for good, because the monitor is still null.
	 */
	public synchronized CancelIndicator getCancelIndicator() {
		if (cancelIndicator == null) {
			cancelIndicator = monitor == null ? CancelIndicator.NullImpl : new MonitorBasedCancelIndicator(monitor);
		}
		return cancelIndicator;
	}

	public boolean isCanceled() {
		return monitor == null ? false : monitor.isCanceled();
	}

	public boolean isProcessChildObjects() {
		return processChildObjects;
	}
	
	public void setProcessChildObjects(boolean processChildObjects) {
		this.processChildObjects = processChildObjects;
	}

	/**
	 * Needs a non-null monitor. The walk itself would tolerate null, but done is invoked on the
	 * monitor directly at the end.
	 */
	@Override
	public void process(IProgressMonitor monitor) {
		this.monitor = monitor;

		// The wait runs before the root is checked, so it happens even when the root is not a form
		// object and nothing else is processed.
		if (isWaitDerivedDataComputation()) {
			DerivedDataUtils.IDerivedDataAttr attr = new DerivedDataUtils.DerivedDataAttr(
					object, 7200000L, DerivedDataUtils.MD_FORM_SEGMENTS);
			DerivedDataUtils.waitComputation(derivedDataManagerProvider, resourceLookup, attr);
		}

		// Clearing first keeps a repeated process call from visiting the previous run's root
		// again.
		allObjects.clear();
		if (isSupported(object)) {
			allObjects.add(object);
		}

		// Progress is sized by the queue, so an unsupported root gives a zero-work monitor and the
		// loop does nothing.
		doProcessInternal(SubMonitor.convert(monitor, allObjects.size()), allObjects);

		monitor.done();
	}

	/**
	 * Accepts only objects whose EClass is defined in the form package itself. Classes from any
	 * other package return false, even if they reference forms.
	 */
	protected static boolean isSupported(EObject obj) {
		EPackage objectPackage = obj.eClass().getEPackage();
		if (objectPackage.equals(FormPackage.eINSTANCE)) {
			return true;
		}
		return false;
	}

	/**
	 * Whether the processor should wait for Forms DerivedData or not.
	 * @return current value.
	 */
	protected boolean isWaitDerivedDataComputation() {
		return waitDerivedDataComputation;
	}

	/**
	 * Sets if need to wait for Forms DerivedData
	 * @param waitDerivedDataComputation true to wait for the computation
	 */
	protected void setWaitDerivedDataComputation(boolean waitDerivedDataComputation) {
		this.waitDerivedDataComputation = waitDerivedDataComputation;
	}

	/**
	 * Called once per visit. The class token tells which overload reached the element, so one
	 * object can arrive twice: a FormItem that is also a FormItemContainer is passed first as
	 * FormItem, then as FormItemContainer. Implementations receive a child monitor sized by the
	 * caller.
	 */
	protected abstract <T extends EObject> void doProcess(T element, Class<T> elementClass,
			IProgressMonitor monitor);

	/**
	 * Splits the monitor into one tick per element and dispatches each element by runtime type.
	 * Cancellation is checked before every element and stops the loop at once. An empty list only
	 * marks the monitor done.
	 */
	private void doProcessInternal(IProgressMonitor monitor, Collection<? extends EObject> objects) {
		SubMonitor subMonitor = SubMonitor.convert(monitor, objects.size());
		for (EObject object : objects) {
			if (isCanceled()) {
				return;
			}
			doProcessInternal(subMonitor.newChild(1), object);
		}
		monitor.done();
	}

	/**
	 * Chooses the overload by runtime type, because collection elements and cast values arrive
	 * here statically as EObject. An instanceof chain takes the first match, so a more specific
	 * type must stay above any supertype it extends, such as StringValue ahead of the general
	 * Value check. Unmatched types are skipped without a call.
	 */
	private void doProcessInternal(IProgressMonitor monitor, EObject obj) {
		if (isCanceled()) {
			return;
		} else if (obj instanceof Form) {
			doProcessInternal(monitor, (Form) obj);
		} else if (obj instanceof FormItem) {
			doProcessInternal(monitor, (FormItem) obj);
		} else if (obj instanceof FormParameter) {
			doProcessInternal(monitor, (FormParameter) obj);
		} else if (obj instanceof FormCommand) {
			doProcessInternal(monitor, (FormCommand) obj);
		} else if (obj instanceof FormCommandHandlerContainer) {
			doProcessInternal(monitor, (FormCommandHandlerContainer) obj);
		} else if (obj instanceof CommandHandler) {
			doProcessInternal(monitor, (CommandHandler) obj);
		} else if (obj instanceof FormAttribute) {
			doProcessInternal(monitor, (FormAttribute) obj);
		} else if (obj instanceof FormAttributeColumn) {
			doProcessInternal(monitor, (FormAttributeColumn) obj);
		} else if (obj instanceof FormAttributeAdditionalColumns) {
			doProcessInternal(monitor, (FormAttributeAdditionalColumns) obj);
		} else if (obj instanceof EventHandler) {
			doProcessInternal(monitor, (EventHandler) obj);
		} else if (obj instanceof FormChoiceListDesTimeValue) {
			doProcessInternal(monitor, (FormChoiceListDesTimeValue) obj);
		} else if (obj instanceof ValueListItem) {
			doProcessInternal(monitor, (ValueListItem) obj);
		} else if (obj instanceof FormChoiceParameterLink) {
			doProcessInternal(monitor, (FormChoiceParameterLink) obj);
		} else if (obj instanceof ChoiceParameter) {
			doProcessInternal(monitor, (ChoiceParameter) obj);
		} else if (obj instanceof FixedArrayValue) {
			doProcessInternal(monitor, (FixedArrayValue) obj);
		} else if (obj instanceof StringValue) {
			doProcessInternal(monitor, (StringValue) obj);
		} else if (obj instanceof Value) {
			doProcessInternal(monitor, (Value) obj);
		}
	}

	private void doProcessInternal(IProgressMonitor monitor, Form obj) {
		if (obj == null)
			return;

		// One tick goes to the form itself, one to its ext info and one to each handler. Child
		// collections add their sizes, plus one for the auto command bar. Example: 2 handlers, 1
		// parameter, no mobile bar content, 3 attributes, 1 command and 4 items give 4 + 10 = 14
		// ticks with children, or 4 without.
		int total = 2 + obj.getHandlers().size();
		if (processChildObjects) {
			total += obj.getParameters().size() + obj.getMobileDeviceCommandBarContent().size()
					+ obj.getAttributes().size() + obj.getFormCommands().size() + obj.getItems().size() + 1;
		}
		SubMonitor subMonitor = SubMonitor.convert(monitor, total);

		doProcess(obj, Form.class, subMonitor.newChild(1));
		doProcessInternal(subMonitor.newChild(1), obj.getExtInfo());
		// The handler collection gets as many ticks as it has entries, and the Collection overload
		// then gives each handler exactly one.
		doProcessInternal(subMonitor.newChild(obj.getHandlers().size()), obj.getHandlers());

		if (processChildObjects) {
			doProcessInternal(subMonitor.newChild(obj.getParameters().size()), obj.getParameters());
			doProcessInternal(subMonitor.newChild(obj.getMobileDeviceCommandBarContent().size()),
					obj.getMobileDeviceCommandBarContent());
			doProcessInternal(subMonitor.newChild(obj.getAttributes().size()), obj.getAttributes());
			doProcessInternal(subMonitor.newChild(obj.getFormCommands().size()), obj.getFormCommands());
			doProcessInternal(subMonitor.newChild(obj.getItems().size()), obj.getItems());
			doProcessInternal(subMonitor.newChild(1), obj.getAutoCommandBar());
		}
	}

	/**
	 * Reached only from the FormItem overload, after the item was already reported as FormItem, so
	 * containers get a second doProcess call under this class.
	 */
	private void doProcessInternal(IProgressMonitor monitor, FormItemContainer obj) {
		if (obj == null)
			return;

		int total = 1;
		if (processChildObjects) {
			total += obj.getItems().size();
		}
		SubMonitor subMonitor = SubMonitor.convert(monitor, total);

		doProcess(obj, FormItemContainer.class, subMonitor.newChild(1));

		if (processChildObjects) {
			doProcessInternal(subMonitor.newChild(obj.getItems().size()), obj.getItems());
		}
	}

	private void doProcessInternal(IProgressMonitor monitor, FormItem obj) {
		if (obj == null)
			return;

		// The tick count must mirror the visits below. Example: a FormField with two handlers that
		// is also an ExtendedTooltipHolder and a ContextMenuHolder, with child processing on,
		// gives 1 + 1 + 1 + (1 + 2) = 6. The container and command-bar ticks are not gated by
		// processChildObjects, because those calls run either way.
		int total = 1;
		if (obj instanceof FormItemContainer) {
			total += 1;
		}
		if (obj instanceof CommandBarHolder) {
			total += 1;
		}
		if (processChildObjects && obj instanceof ExtendedTooltipHolder) {
			total += 1;
		}
		if (processChildObjects && obj instanceof ContextMenuHolder) {
			total += 1;
		}
		if (processChildObjects && obj instanceof AdditionContainer) {
			total += 3;
		}
		// Only one of these branches applies. An item matching several types gets ext info from
		// the first match, in the order FormField, Addition, Decoration, FormGroup, Table, and the
		// processing branches below use the same order.
		if (obj instanceof FormField) {
			total += 1 + ((FormField) obj).getHandlers().size();
		} else if (obj instanceof Addition) {
			total += 1;
		} else if (obj instanceof Decoration) {
			total += 1;
		} else if (obj instanceof FormGroup) {
			total += 1;
		} else if (obj instanceof Table) {
			total += 2 + ((Table) obj).getHandlers().size();
		}
		SubMonitor subMonitor = SubMonitor.convert(monitor, total);

		doProcess(obj, FormItem.class, subMonitor.newChild(1));

		if (obj instanceof FormItemContainer) {
			doProcessInternal(subMonitor.newChild(1), (FormItemContainer) obj);
		}
		if (obj instanceof CommandBarHolder) {
			// The auto command bar is visited even with child processing off. Its overload is
			// chosen by the declared return type of getAutoCommandBar.
			doProcessInternal(subMonitor.newChild(1), ((CommandBarHolder) obj).getAutoCommandBar());
		}
		if (obj instanceof FormField) {
			doProcessInternal(subMonitor.newChild(1), ((FormField) obj).getExtInfo());
			doProcessInternal(subMonitor.newChild(((FormField) obj).getHandlers().size()),
					((FormField) obj).getHandlers());
		} else if (obj instanceof Addition) {
			doProcessInternal(subMonitor.newChild(1), ((Addition) obj).getExtInfo());
		} else if (obj instanceof Decoration) {
			doProcessInternal(subMonitor.newChild(1), ((Decoration) obj).getExtInfo());
		} else if (obj instanceof FormGroup) {
			doProcessInternal(subMonitor.newChild(1), ((FormGroup) obj).getExtInfo());
		} else if (obj instanceof Table) {
			doProcessInternal(subMonitor.newChild(1), ((Table) obj).getExtInfo());
			doProcessInternal(subMonitor.newChild(((Table) obj).getHandlers().size()),
					((Table) obj).getHandlers());
			// The row filter goes straight to doProcess under Value.class, with no null check and
			// no runtime-type dispatch. Implementations must therefore accept whatever
			// getRowFilter returns and see it as a plain Value.
			doProcess(((Table) obj).getRowFilter(), Value.class, subMonitor.newChild(1));
		}
		if (processChildObjects && obj instanceof ExtendedTooltipHolder) {
			doProcessInternal(subMonitor.newChild(1), ((ExtendedTooltipHolder) obj).getExtendedTooltip());
		}
		if (processChildObjects && obj instanceof ContextMenuHolder) {
			doProcessInternal(subMonitor.newChild(1), ((ContextMenuHolder) obj).getContextMenu());
		}
		if (processChildObjects && obj instanceof AdditionContainer) {
			doProcessInternal(subMonitor.newChild(1), ((AdditionContainer) obj).getSearchStringAddition());
			doProcessInternal(subMonitor.newChild(1), ((AdditionContainer) obj).getViewStatusAddition());
			doProcessInternal(subMonitor.newChild(1), ((AdditionContainer) obj).getSearchControlAddition());
		}
	}

	private void doProcessInternal(IProgressMonitor monitor, FormParameter obj) {
		if (obj == null)
			return;
		doProcess(obj, FormParameter.class, monitor);
	}

	private void doProcessInternal(IProgressMonitor monitor, FormCommand obj) {
		if (obj == null)
			return;
		// One tick for the command and the rest for its action, whose overload follows the
		// declared type of getAction.
		int total = 2;

		SubMonitor subMonitor = SubMonitor.convert(monitor, total);
		doProcess(obj, FormCommand.class, subMonitor.newChild(1));
		doProcessInternal(subMonitor, obj.getAction());
	}

	private void doProcessInternal(IProgressMonitor monitor, FormCommandHandlerContainer obj) {
		if (obj == null)
			return;
		// The handler is the only child and is visited whatever processChildObjects says.
		int total = 2;
		SubMonitor subMonitor = SubMonitor.convert(monitor, total);
		doProcess(obj, FormCommandHandlerContainer.class, subMonitor.newChild(1));
		doProcessInternal(subMonitor, obj.getHandler());
	}

	private void doProcessInternal(IProgressMonitor monitor, CommandHandler obj) {
		if (obj == null)
			return;
		doProcess(obj, CommandHandler.class, monitor);
	}

	private void doProcessInternal(IProgressMonitor monitor, FormAttribute obj) {
		if (obj == null)
			return;
		// Two fixed ticks cover the attribute and its ext info. With child processing on, each
		// column and each additional-columns group adds one, so 3 columns and 1 group give 6.
		int total = 2;
		if (processChildObjects) {
			total += obj.getColumns().size() + obj.getAdditionalColumns().size();
		}
		SubMonitor subMonitor = SubMonitor.convert(monitor, total);

		doProcess(obj, FormAttribute.class, subMonitor.newChild(1));
		doProcessInternal(subMonitor.newChild(1), obj.getExtInfo());

		if (processChildObjects) {
			doProcessInternal(subMonitor.newChild(obj.getColumns().size()), obj.getColumns());
			doProcessInternal(subMonitor.newChild(obj.getAdditionalColumns().size()),
					obj.getAdditionalColumns());
		}
	}

	private void doProcessInternal(IProgressMonitor monitor, FormAttributeColumn obj) {
		if (obj == null)
			return;
		doProcess(obj, FormAttributeColumn.class, monitor);
	}

	/**
	 * Nested columns are reached only through this group. Turning child processing off hides them,
	 * but the group itself is still reported.
	 */
	private void doProcessInternal(IProgressMonitor monitor, FormAttributeAdditionalColumns obj) {
		if (obj == null)
			return;
		int total = 1;
		if (processChildObjects) {
			total += obj.getColumns().size();
		}
		SubMonitor subMonitor = SubMonitor.convert(monitor, total);

		doProcess(obj, FormAttributeAdditionalColumns.class, subMonitor.newChild(1));
		if (processChildObjects) {
			doProcessInternal(subMonitor.newChild(obj.getColumns().size()), obj.getColumns());
		}
	}

	private void doProcessInternal(IProgressMonitor monitor, FormExtInfo obj) {
		if (obj == null)
			return;

		// Handlers are visited regardless of processChildObjects. They share the sub-monitor left
		// after the first tick, which the Collection overload reconverts at one tick per handler.
		int total = 1 + obj.getHandlers().size();
		SubMonitor subMonitor = SubMonitor.convert(monitor, total);

		doProcess(obj, FormExtInfo.class, subMonitor.newChild(1));
		doProcessInternal(subMonitor, obj.getHandlers());
	}

	private void doProcessInternal(IProgressMonitor monitor, FormAttributeExtInfo obj) {
		if (obj == null)
			return;
		doProcess(obj, FormAttributeExtInfo.class, monitor);
	}

	private void doProcessInternal(IProgressMonitor monitor, FieldExtInfo obj) {
		if (obj == null)
			return;
		// Ext info never consults processChildObjects: handlers, choice lists, choice parameter
		// links and choice parameters are always visited. Example: an input field with 1 handler,
		// 2 choice-list values, no links and 1 choice parameter, were it also a TableHolder, gives
		// 1 + 1 + 2 + 0 + 1 + 1 = 6 ticks.
		int total = 1 + obj.getHandlers().size();
		if (obj instanceof InputFieldExtInfo) {
			total += ((InputFieldExtInfo) obj).getChoiceList().size()
					+ ((InputFieldExtInfo) obj).getChoiceParameterLinks().size()
					+ ((InputFieldExtInfo) obj).getChoiceParameters().size();
		} else if (obj instanceof RadioButtonsFieldExtInfo) {
			total += ((RadioButtonsFieldExtInfo) obj).getChoiceList().size();
		}
		if (obj instanceof TableHolder) {
			total += 1;
		}
		SubMonitor subMonitor = SubMonitor.convert(monitor, total);

		doProcess(obj, FieldExtInfo.class, subMonitor.newChild(1));
		doProcessInternal(subMonitor.newChild(obj.getHandlers().size()), obj.getHandlers());
		if (obj instanceof InputFieldExtInfo) {
			InputFieldExtInfo field = (InputFieldExtInfo) obj;
			doProcessInternal(subMonitor.newChild(field.getChoiceList().size()),
					field.getChoiceList());
			doProcessInternal(subMonitor.newChild(field.getChoiceParameterLinks().size()),
					field.getChoiceParameterLinks());
			doProcessInternal(subMonitor.newChild(field.getChoiceParameters().size()),
					field.getChoiceParameters());
		} else if (obj instanceof RadioButtonsFieldExtInfo) {
			doProcessInternal(subMonitor.newChild(((RadioButtonsFieldExtInfo) obj).getChoiceList().size()),
					((RadioButtonsFieldExtInfo) obj).getChoiceList());
		}
		if (obj instanceof TableHolder) {
			// The auto table goes to whichever overload matches the declared type of getAutoTable.
			doProcessInternal(subMonitor.newChild(1), ((TableHolder) obj).getAutoTable());
		}
	}

	private void doProcessInternal(IProgressMonitor monitor, GroupExtInfo obj) {
		if (obj == null)
			return;
		int total = 1 + obj.getHandlers().size();
		SubMonitor subMonitor = SubMonitor.convert(monitor, total);

		doProcess(obj, GroupExtInfo.class, subMonitor.newChild(1));
		doProcessInternal(subMonitor, obj.getHandlers());
	}

	private void doProcessInternal(IProgressMonitor monitor, AdditionExtInfo obj) {
		if (obj == null)
			return;
		int total = 1 + obj.getHandlers().size();
		SubMonitor subMonitor = SubMonitor.convert(monitor, total);

		doProcess(obj, AdditionExtInfo.class, subMonitor.newChild(1));
		doProcessInternal(subMonitor, obj.getHandlers());
	}

	private void doProcessInternal(IProgressMonitor monitor, DecorationExtInfo obj) {
		if (obj == null)
			return;
		int total = 1 + obj.getHandlers().size();
		SubMonitor subMonitor = SubMonitor.convert(monitor, total);

		doProcess(obj, DecorationExtInfo.class, subMonitor.newChild(1));
		doProcessInternal(subMonitor, obj.getHandlers());
	}

	private void doProcessInternal(IProgressMonitor monitor, TableExtInfo obj) {
		if (obj == null)
			return;
		int total = 1 + obj.getHandlers().size();
		// A dynamic list adds one tick for its top-level parent. That parent is passed straight to
		// doProcess as a Value, without dispatch.
		if (obj instanceof DynamicListTableExtInfo) {
			total += 1;
		}
		SubMonitor subMonitor = SubMonitor.convert(monitor, total);

		doProcess(obj, TableExtInfo.class, subMonitor.newChild(1));
		doProcessInternal(subMonitor, obj.getHandlers());

		if (obj instanceof DynamicListTableExtInfo) {
			doProcess(((DynamicListTableExtInfo) obj).getTopLevelParent(), Value.class, subMonitor.newChild(1));
		}
	}

	private void doProcessInternal(IProgressMonitor monitor, FormChoiceParameterLink obj) {
		if (obj == null)
			return;
		doProcess(obj, FormChoiceParameterLink.class, monitor);
	}

	private void doProcessInternal(IProgressMonitor monitor, ChoiceParameter obj) {
		if (obj == null)
			return;
		// One tick for the parameter and one for its value. A value of a type the dispatcher does
		// not list is skipped, and its tick is left unused.
		int total = 2;
		SubMonitor subMonitor = SubMonitor.convert(monitor, total);
		doProcess(obj, ChoiceParameter.class, subMonitor.newChild(1));
		// dispatch by the runtime type of the value
		doProcessInternal(subMonitor.newChild(1), (EObject) obj.getValue());
	}

	private void doProcessInternal(IProgressMonitor monitor, EventHandler obj) {
		if (obj == null)
			return;
		doProcess(obj, EventHandler.class, monitor);
	}

	private void doProcessInternal(IProgressMonitor monitor, FormChoiceListDesTimeValue obj) {
		if (obj == null)
			return;
		// A choice-list entry reports itself first, then its value through the overload matching
		// the declared type of getValue.
		SubMonitor subMonitor = SubMonitor.convert(monitor, 2);
		doProcess(obj, FormChoiceListDesTimeValue.class, subMonitor.newChild(1));
		doProcessInternal(subMonitor.newChild(1), obj.getValue());
	}

	private void doProcessInternal(IProgressMonitor monitor, ValueListItem obj) {
		if (obj == null)
			return;
		SubMonitor subMonitor = SubMonitor.convert(monitor, 2);
		doProcess(obj, ValueListItem.class, subMonitor.newChild(1));
		doProcessInternal(subMonitor.newChild(1), obj.getValue());
	}

	/**
	 * getValues goes to the Collection overload, which dispatches each element by runtime type, so
	 * an array nested inside an array recurses back here.
	 */
	private void doProcessInternal(IProgressMonitor monitor, FixedArrayValue obj) {
		doProcessInternal(monitor, obj.getValues());
	}

	/**
	 * StringValue and Value are leaves. Each gets a single doProcess call on the caller's monitor,
	 * with no null check.
	 */
	private void doProcessInternal(IProgressMonitor monitor, StringValue obj) {
		doProcess(obj, StringValue.class, monitor);
	}

	private void doProcessInternal(IProgressMonitor monitor, Value obj) {
		doProcess(obj, Value.class, monitor);
	}
}
