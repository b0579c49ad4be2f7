/*
 * Decides whether a string in a form-model element is built from other names, and if so builds its
 * translation from the translations of those names. isComputedString and computeTranslatedString
 * both branch on the object's type and the feature being asked about, then call parallel helpers.
 * The helpers cover buttons named after their command, data items named after their data path,
 * event handlers named container plus event, command handlers named after their form command, and
 * other strings that start with the owning element's name. The check helpers only compare names.
 * The compute helpers repeat the same matching and swap each matched part for its translation from
 * the project translation provider or the data path segment cache, returning null when no pattern
 * fits.
 */
package com.e1c.langtool.v8.dt.form;

import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.core.platform.IV8Project;
import com._1c.g5.v8.dt.core.platform.IV8ProjectManager;
import com._1c.g5.v8.dt.form.model.AbstractDataPath;
import com._1c.g5.v8.dt.form.model.AbstractFormDataSourceInfo;
import com._1c.g5.v8.dt.form.model.AutoCommandBar;
import com._1c.g5.v8.dt.form.model.Button;
import com._1c.g5.v8.dt.form.model.CommandHandler;
import com._1c.g5.v8.dt.form.model.DataItem;
import com._1c.g5.v8.dt.form.model.DataPathReferredObject;
import com._1c.g5.v8.dt.form.model.EventHandler;
import com._1c.g5.v8.dt.form.model.Form;
import com._1c.g5.v8.dt.form.model.FormCommand;
import com._1c.g5.v8.dt.form.model.FormGroup;
import com._1c.g5.v8.dt.form.model.FormItemContainer;
import com._1c.g5.v8.dt.form.model.FormPackage;
import com._1c.g5.v8.dt.form.model.FormStandardCommand;
import com._1c.g5.v8.dt.form.model.MultiLanguageDataPath;
import com._1c.g5.v8.dt.mcore.Command;
import com._1c.g5.v8.dt.mcore.CommandRef;
import com._1c.g5.v8.dt.mcore.Event;
import com._1c.g5.v8.dt.mcore.NamedElement;
import com._1c.g5.v8.dt.metadata.dbview.DbViewFieldFieldDef;
import com._1c.g5.v8.dt.metadata.mdclass.BasicCommand;
import com._1c.g5.v8.dt.metadata.mdclass.MdObject;
import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;
import com._1c.g5.v8.dt.metadata.mdclass.StandardCommand;
import com.e1c.langtool.common.Pair;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.v8.dt.form.settings.FormFeatureSettings;
import com.e1c.langtool.v8.dt.form.translator.DataPathSegmentsTranslationCache;
import com.e1c.langtool.v8.dt.settings.McoreFeatureSettings;
import com.e1c.langtool.v8.dt.translator.IComputedStringFeatureTranslationProvider;
import com.e1c.langtool.v8.dt.translator.INamedEObjectNameProvider;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;
import com.google.inject.Inject;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.xtext.EcoreUtil2;

/**
 * Works only on objects of the form package, as isSupported checks. It holds no state besides the
 * injected services and the constants, so one instance can serve any number of calls.
 */
public class FormBaseNamingProvider implements IComputedStringFeatureTranslationProvider
{

	/**
	 * The last data path segment is matched against these two spellings ignoring case, and it is
	 * rewritten to the spelling for the target script variant instead of being looked up in the
	 * segment cache.
	 */
	private static final String LINE_NUMBER_RU = "НомерСтроки";

	private static final String LINE_NUMBER = "LineNumber";

	/**
	 * Used as the parent part of a button name when the button has no named container but sits
	 * inside a Form; the _RU variant is used for the Russian script variant.
	 */
	private static final String DEFAULT_FORM_PREFIX = "Form";

	private static final String DEFAULT_FORM_PREFIX_RU = "Форма";

	/**
	 * Maps a form element to its workspace project, so the project's script variant can choose
	 * between the two default form prefixes.
	 */
	@Inject
	private IResourceLookup resourceLookup;

	@Inject
	private IV8ProjectManager projectManager;

	@Inject
	private INamedEObjectNameProvider namedEObjectNameProvider;

	/**
	 * Matches only on the exact EPackage instance of the form model, so objects from other
	 * packages such as mcore or metadata are rejected.
	 */
	@Override
	public boolean isSupported(EObject object)
	{
		EPackage ePackage = object.eClass().getEPackage();
		return ePackage.equals(FormPackage.eINSTANCE);
	}

	@Override
	public boolean isComputedString(EObject object, EFeatureSettings stringFeature)
	{
		Object value = object.eGet(stringFeature.getEFeature());
		// Only non-empty String values can be computed; null, empty or non-string values fall
		// through to false.
		if (value instanceof String && !StringUtils.isNullOrEmpty((String)value))
		{
			String stringValue = (String)value;

			// The branch order matters: the name feature of a named element, the event handler
			// name and the command handler name each get their own pattern check, and any other
			// feature of a named element falls to the generic prefix check.
			if (object instanceof NamedElement && stringFeature.equals(McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME))
			{
				return isComputedString((NamedElement)object);
			}
			else if (object instanceof EventHandler && stringFeature.equals(FormFeatureSettings.Literals.EVENT_HANDLER__NAME))
			{
				return isComputedString((EventHandler)object);
			}
			else if (object instanceof CommandHandler && stringFeature.equals(FormFeatureSettings.Literals.COMMAND_HANDLER__NAME))
			{
				return isComputedString((CommandHandler)object, stringFeature);
			}
			else if (object instanceof NamedElement)
			{
				return isComputedString((NamedElement)object, stringValue);
			}
			else
			{
				// EcoreUtil2.getContainerOfType walks up from the object, so a non-named object
				// such as a nested title is compared with the name of its nearest named ancestor.
				NamedElement parent = EcoreUtil2.getContainerOfType(object, NamedElement.class);
				if (parent != null)
				{
					return isComputedString(parent, stringValue);
				}
			}
		}

		return false;
	}

	@Override
	public String computeTranslatedString(EObject object, EFeatureSettings stringFeature,
			IProjectTranslationProvider translationProvider, TranslateLanguage language)
	{
		// When the project does not change its default language, no computed translation is
		// produced and null is returned for every object.
		if (!translationProvider.getProject().isChangeDefaultLanguage())
		{
			return null;
		}

		// The same branch order as in isComputedString, so each string is translated by the helper
		// whose pattern it was recognised under.
		if (object instanceof NamedElement && stringFeature.equals(McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME))
		{
			return computeTranslatedString((NamedElement)object, translationProvider);
		}
		else if (object instanceof EventHandler && stringFeature.equals(FormFeatureSettings.Literals.EVENT_HANDLER__NAME))
		{
			return computeTranslatedString((EventHandler)object, translationProvider);
		}
		else if (object instanceof CommandHandler && stringFeature.equals(FormFeatureSettings.Literals.COMMAND_HANDLER__NAME))
		{
			return computeTranslatedString((CommandHandler)object, stringFeature, translationProvider);
		}
		else if (object instanceof NamedElement)
		{
			return computeTranslatedString((NamedElement)object, stringFeature, translationProvider);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Recognises names a form element gets automatically. A button is checked first against its
	 * command; then, for a data item, the data path segments are joined from the last one
	 * backwards while they remain a suffix of the name.
	 */
	protected boolean isComputedString(NamedElement object)
	{
		String name = object.getName();
		if (StringUtils.isNotEmpty(name) && object instanceof Button && isComputedCommandName((Button)object))
		{
			return true;
		}
		if (StringUtils.isNotEmpty(name) && object instanceof DataItem)
		{
			AbstractDataPath dataPath = ((DataItem)object).getDataPath();
			if (dataPath != null)
			{
				String segment = "";
				EList<String> segments = dataPath.getSegments();
				EList<DataPathReferredObject> dataPathObjects = dataPath.getObjects();
				// Example: segments [Object, Goods, Price] with equal-length objects, name
				// GoodsPrice. At i=2 "Price" is a suffix, at i=1 "GoodsPrice" is a suffix, at i=0
				// "ObjectGoodsPrice" is not and the object is no view field, so the loop stops
				// with segment GoodsPrice.
				for (int i = segments.size() - 1; i >= 0; i--)
				{
					String partName = segments.get(i).concat(segment);
					// When the segment and object lists differ in length, a segment is taken
					// without the suffix test, as long as an object exists at the same index.
					if ((name.endsWith(partName) || segments.size() != dataPathObjects.size()) && i < dataPathObjects.size())
					{
						segment = partName;
						continue;
					}

					// A segment with no matching referred object cannot be checked further, so
					// matching ends with what has been collected so far.
					if (i >= dataPathObjects.size())
					{
						break;
					}
					DataPathReferredObject dataPathObject = dataPathObjects.get(i);
					EObject segmentObject = dataPathObject.getObject();
					// A view field may be written in either language in the item name, so the
					// other-language spelling of the same field is tried as the segment before
					// giving up.
					if (segmentObject instanceof DbViewFieldFieldDef && segments.get(i).equals(((DbViewFieldFieldDef) segmentObject).getName()))
					{
						partName = ((DbViewFieldFieldDef)segmentObject).getNameRu().concat(segment);
					}
					else if (segmentObject instanceof DbViewFieldFieldDef && segments.get(i).equals(((DbViewFieldFieldDef) segmentObject).getNameRu()))
					{
						partName = ((DbViewFieldFieldDef)segmentObject).getName().concat(segment);
					}
					else
					{
						break;
					}
					if (!name.endsWith(partName))
					{
						break;
					}
					segment = partName;
				}
				// An empty segment means not even the last path segment matched, so the name is
				// not treated as computed.
				if (StringUtils.isNotEmpty(segment))
				{
					if (name.equals(segment))
					{
						return true;
					}

					// Second allowed form: the container item's name followed by the collected
					// segments, for example container List and segment GoodsPrice giving
					// ListGoodsPrice.
					EObject parent = object.eContainer();
					if (parent != null && parent instanceof FormItemContainer && parent instanceof NamedElement
							&& name.startsWith(((NamedElement)parent).getName())
							&& name.equals(((NamedElement)parent).getName().concat(segment)))
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * True when the button name is its command's name, or the parent prefix followed by the
	 * command name. Standard commands are also accepted under their Russian name.
	 */
	private boolean isComputedCommandName(Button object)
	{
		String name = object.getName();
		Command command = object.getCommandName();
		// A command may be a chain of references; it is followed to the final target so the name
		// comparison uses the real command.
		while (command instanceof CommandRef)
		{
			command = ((CommandRef)command).getCommand();
		}
		EObject parent = object.eContainer();
		// Groups between the button and a command bar are skipped, and the command bar itself is
		// stepped over, so the prefix comes from the element that owns the bar.
		while (!(parent instanceof AutoCommandBar) && parent instanceof FormGroup)
		{
			parent = parent.eContainer();
		}
		if (parent instanceof AutoCommandBar)
		{
			parent = parent.eContainer();
		}

		String parentName = "";
		// getContainerOfType also checks the element itself, so the stepped-to owner is used
		// directly when it is named.
		NamedElement namedParent = EcoreUtil2.getContainerOfType(parent, NamedElement.class);
		if (namedParent != null && StringUtils.isNotEmpty(namedParent.getName()))
		{
			parentName = namedParent.getName();
		}
		else if (EcoreUtil2.getContainerOfType(parent, Form.class) != null)
		{
			// With no named owner inside a form, the prefix is the default form word in the script
			// variant of the project that contains the element; if the variant is neither Russian
			// nor English, the prefix stays empty.
			IProject project = this.resourceLookup.getProject(parent);
			if (project != null)
			{
				IV8Project v8Project = this.projectManager.getProject(project);
				if (v8Project != null && v8Project.getScriptVariant().equals(ScriptVariant.RUSSIAN))
				{
					parentName = DEFAULT_FORM_PREFIX_RU;
				}
				else if (v8Project != null && v8Project.getScriptVariant().equals(ScriptVariant.ENGLISH))
				{
					parentName = DEFAULT_FORM_PREFIX;
				}
			}
		}

		// Form commands and basic commands have one name each, while both standard command kinds
		// also expose a Russian name, so those two accept four spellings.
		if (command instanceof FormCommand)
		{
			String commandName = ((FormCommand)command).getName();
			if (name.equals(commandName) || name.equals(parentName + commandName))
			{
				return true;
			}
		}
		else if (command instanceof BasicCommand)
		{
			String commandName = ((BasicCommand)command).getName();
			if (name.equals(commandName) || name.equals(parentName + commandName))
			{
				return true;
			}
		}
		else if (command instanceof FormStandardCommand)
		{
			String commandName = ((FormStandardCommand)command).getName();
			String commandNameRu = ((FormStandardCommand)command).getNameRu();
			if (name.equals(commandName) || name.equals(commandNameRu) || name.equals(parentName + commandName)
					|| name.equals(parentName + commandNameRu))
			{
				return true;
			}
		}
		else if (command instanceof StandardCommand)
		{
			String commandName = ((StandardCommand)command).getName();
			String commandNameRu = ((StandardCommand)command).getNameRu();
			if (name.equals(commandName) || name.equals(commandNameRu) || name.equals(parentName + commandName)
					|| name.equals(parentName + commandNameRu))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Generic rule for any other string of a named element: it counts as computed when it starts
	 * with the element's non-empty name, for example name Goods and value GoodsTitle.
	 */
	protected boolean isComputedString(NamedElement object, String stringValue)
	{
		String name = object.getName();
		if (StringUtils.isNotEmpty(name) && (stringValue.equals(name) || stringValue.startsWith(name)))
		{
			return true;
		}
		return false;
	}

	/**
	 * An event handler name counts as computed when it equals the event name in either language,
	 * or the nearest named container's name followed by the event name. Both tests ignore case.
	 */
	protected boolean isComputedString(EventHandler object)
	{
		String name = object.getName();
		if (StringUtils.isNullOrEmpty(name))
		{
			return false;
		}
		Event event = object.getEvent();
		if (name.equalsIgnoreCase(event.getName()) || name.equalsIgnoreCase(event.getNameRu()))
		{
			return true;
		}

		// The container prefix is required to be non-empty, otherwise the second form would just
		// repeat the first test.
		NamedElement named = EcoreUtil2.getContainerOfType(object, NamedElement.class);
		if (named == null || StringUtils.isNullOrEmpty(named.getName()))
		{
			return false;
		}
		if (name.equalsIgnoreCase(named.getName() + event.getName())
				|| name.equalsIgnoreCase(named.getName() + event.getNameRu()))
		{
			return true;
		}

		return false;
	}

	/**
	 * A command handler counts as computed only for its name feature, and only when that name
	 * equals the name of the form command that contains it.
	 */
	protected boolean isComputedString(CommandHandler object, EFeatureSettings stringFeature)
	{
		if (stringFeature.equals(FormFeatureSettings.Literals.COMMAND_HANDLER__NAME))
		{
			FormCommand command = EcoreUtil2.getContainerOfType(object, FormCommand.class);
			if (command != null)
			{
				if (command.getName() != null && command.getName().equals(object.getName()))
				{
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Tries the button rule first and returns its result if non-empty. Otherwise, for a data item,
	 * it repeats the suffix walk of the matching isComputedString method, prepending each
	 * segment's cached translation, and finally adds the translated container name when the
	 * container prefix form applies.
	 */
	protected String computeTranslatedString(NamedElement object, IProjectTranslationProvider translationProvider)
	{
		String translatedName = "";
		String name = object.getName();
		if (StringUtils.isNotEmpty(name) && object instanceof Button)
		{
			translatedName = computeTranslatedString((Button)object, translationProvider);
			if (StringUtils.isNotEmpty(translatedName))
			{
				return translatedName;
			}
		}
		if (StringUtils.isNotEmpty(name) && object instanceof DataItem)
		{
			AbstractDataPath dataPath = ((DataItem)object).getDataPath();
			if (dataPath != null)
			{
				// When the script variant changes and the path is kept in several languages, the
				// path not marked active is used, so the segments are in the same language as the
				// translations. With active index 0 this picks path 1; with any other active index
				// it picks path 0.
				if (translationProvider.getProject().isChangeScriptVariant() && dataPath instanceof MultiLanguageDataPath
						&& ((MultiLanguageDataPath)dataPath).getPaths().size() > 1)
				{
					int index = ((MultiLanguageDataPath)dataPath).getActiveLanguage() == 0 ? 1 : 0;
					dataPath = ((MultiLanguageDataPath)dataPath).getPaths().get(index);
				}
				String segment = "";
				List<String> segments = dataPath.getSegments();
				// The cache returns one translation per segment, at the same index as the segments
				// list; a null list skips the walk and leaves segment empty, so the method returns
				// null.
				DataPathSegmentsTranslationCache cache = translationProvider.getCache(DataPathSegmentsTranslationCache.class);
				List<String> translated = cache.getOrComputeTranslation(dataPath);
				if (translated != null)
				{
					List<DataPathReferredObject> objects = dataPath.getObjects();
					for (int i = segments.size() - 1; i >= 0; --i)
					{
						String partName = segments.get(i).concat(segment);
						// Unlike the check method, the other-language retry happens only when the
						// segment and object lists have equal length.
						if (!name.endsWith(partName) && segments.size() == objects.size())
						{
							DataPathReferredObject dataPathObject = objects.get(i);
							EObject segmentObject = dataPathObject.getObject();

							if (segmentObject instanceof DbViewFieldFieldDef && segments.get(i).equals(((DbViewFieldFieldDef) segmentObject).getName()))
							{
								partName = ((DbViewFieldFieldDef)segmentObject).getNameRu().concat(segment);
							}
							else if (segmentObject instanceof DbViewFieldFieldDef && segments.get(i).equals(((DbViewFieldFieldDef) segmentObject).getNameRu()))
							{
								partName = ((DbViewFieldFieldDef)segmentObject).getName().concat(segment);
							}
							else if (segmentObject == null && ((DataItem)object).getDataPath() instanceof MultiLanguageDataPath && translationProvider.getProject().isChangeScriptVariant())
							{
								MultiLanguageDataPath multiDataPath = (MultiLanguageDataPath)((DataItem)object).getDataPath();
								dataPath = multiDataPath.getPaths().get(multiDataPath.getActiveLanguage());
								segments = dataPath.getSegments();
								partName = segments.get(i).concat(segment);
							}
							else
							{
								break;
							}
							if (!name.endsWith(partName))
							{
								break;
							}
						}
						else if (i >= objects.size())
						{
							break;
						}

						// Only the first segment handled, the last in the path, can be a line
						// number. It sets translatedName outright to the spelling for the target
						// script variant, since nothing has been prepended yet.
						if (i == segments.size() - 1 && (LINE_NUMBER_RU.equalsIgnoreCase(partName) || LINE_NUMBER.equalsIgnoreCase(partName)))
						{
							segment = partName;
							if (translationProvider.getProject().getScriptVariant().equals(ScriptVariant.RUSSIAN))
							{
								translatedName = LINE_NUMBER_RU;
							}
							else
							{
								translatedName = LINE_NUMBER;
							}
						}
						else
						{
							// One missing segment translation drops the whole result: segment is
							// cleared, so no translation is returned.
							String partTranslatedName = translated.get(i);
							if (StringUtils.isNullOrEmpty(partTranslatedName))
							{
								segment = "";
								break;
							}
							else
							{
								segment = partName;
								translatedName = partTranslatedName.concat(translatedName);
							}
						}
					}
				}
				if (StringUtils.isNotEmpty(segment))
				{
					if (name.equals(segment))
					{
						return translatedName;
					}

					// For the container prefix form, the container's own name translation is
					// computed through the generic named-element method and placed in front, for
					// example List plus GoodsPrice giving the translated List followed by the
					// translated GoodsPrice.
					EObject parent = object.eContainer();
					if (parent != null && parent instanceof FormItemContainer && parent instanceof NamedElement
							&& name.startsWith(((NamedElement)parent).getName())
							&& name.equals(((NamedElement)parent).getName().concat(segment)))
					{
						String parentTranslatedName = computeTranslatedString((NamedElement)parent, McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME, translationProvider);
						if (StringUtils.isNotEmpty(parentTranslatedName))
						{
							return parentTranslatedName + translatedName;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Получение перевода имени кнопки, вычисленного по имени её команды
	 * Возможные варианты для именования кнопки
	 * 1) CommandName (имя кнопки совпадает с именем команды)
	 * 2) FormName + CommandName (имя команды, добавленное к стандартному префиксу формы)
	 * 3) ParentName + CommandName (имя команды, добавленное к имени родительского элемента)
	 * @param object - редактируемая кнопка
	 * @param translationProvider - поставщик переводов проекта
	 * @return новое имя кнопки
	 */
	private String computeTranslatedString(Button object, IProjectTranslationProvider translationProvider)
	{
		String name = object.getName();
		Command command = object.getCommandName();
		while (command instanceof CommandRef)
		{
			command = ((CommandRef)command).getCommand();
		}
		// The target script variant picks the language of standard command names and of the
		// default form prefix in the result.
		ScriptVariant scriptVariant = translationProvider.getProject().getScriptVariant();

		EObject parent = object.eContainer();
		while (!(parent instanceof AutoCommandBar) && parent instanceof FormGroup)
		{
			parent = parent.eContainer();
		}
		if (parent instanceof AutoCommandBar)
		{
			parent = parent.eContainer();
		}

		// parentName is the prefix as it appears in the current button name, while
		// parentTranslation is the prefix to put in the new name; both must be found for the
		// prefixed forms.
		String parentName = "";
		String parentTranslation = "";
		NamedElement namedParent = EcoreUtil2.getContainerOfType(parent, NamedElement.class);
		if (namedParent != null && StringUtils.isNotEmpty(namedParent.getName()))
		{
			parentName = namedParent.getName();
			parentTranslation = getTranslatedName(namedParent, translationProvider);
		}
		else if (EcoreUtil2.getContainerOfType(parent, Form.class) != null)
		{
			// parentName follows the script variant of the project that owns the element, but
			// parentTranslation follows the translation provider's script variant. For example, an
			// English project translated to Russian matches the prefix Form and writes the Russian
			// prefix instead.
			IProject project = this.resourceLookup.getProject(parent);
			if (project != null)
			{
				IV8Project v8Project = this.projectManager.getProject(project);
				if (v8Project != null && v8Project.getScriptVariant().equals(ScriptVariant.RUSSIAN))
				{
					parentName = DEFAULT_FORM_PREFIX_RU;
				}
				else if (v8Project != null && v8Project.getScriptVariant().equals(ScriptVariant.ENGLISH))
				{
					parentName = DEFAULT_FORM_PREFIX;
				}

				if (scriptVariant.equals(ScriptVariant.RUSSIAN))
				{
					parentTranslation = DEFAULT_FORM_PREFIX_RU;
				}
				else if (scriptVariant.equals(ScriptVariant.ENGLISH))
				{
					parentTranslation = DEFAULT_FORM_PREFIX;
				}
			}
		}

		// Form and basic commands have one name, so their name translation comes from the
		// project's translation provider; a prefixed name needs both the prefix translation and a
		// non-empty command translation.
		if (command instanceof FormCommand)
		{
			String commandName = ((FormCommand)command).getName();
			if (name.equals(commandName))
			{
				return getTranslatedName((NamedElement)command, translationProvider);
			}
			if (name.equals(parentName + commandName) && StringUtils.isNotEmpty(parentTranslation))
			{
				String translation = getTranslatedName((NamedElement)command, translationProvider);
				if (StringUtils.isNotEmpty(translation))
				{
					return parentTranslation + translation;
				}
			}
		}
		else if (command instanceof BasicCommand)
		{
			String commandName = ((BasicCommand)command).getName();
			if (name.equals(commandName))
			{
				return getTranslatedName((BasicCommand)command, translationProvider);
			}
			if (name.equals(parentName + commandName) && StringUtils.isNotEmpty(parentTranslation))
			{
				String translation = getTranslatedName((BasicCommand)command, translationProvider);
				if (StringUtils.isNotEmpty(translation))
				{
					return parentTranslation + translation;
				}
			}
		}
		else if (command instanceof FormStandardCommand)
		{
			// Standard commands carry both spellings, so the result just switches to the other
			// spelling: a name equal to getName() with a Russian target returns getNameRu(), and
			// the prefixed forms add parentTranslation in front.
			String commandName = ((FormStandardCommand)command).getName();
			String commandNameRu = ((FormStandardCommand)command).getNameRu();
			if (name.equals(commandName) && scriptVariant.equals(ScriptVariant.RUSSIAN))
			{
				return commandNameRu;
			}
			if (name.equals(commandNameRu) && scriptVariant.equals(ScriptVariant.ENGLISH))
			{
				return commandName;
			}
			if (name.equals(parentName + commandName) && StringUtils.isNotEmpty(parentTranslation) && scriptVariant.equals(ScriptVariant.RUSSIAN))
			{
				return parentTranslation + commandNameRu;
			}
			if (name.equals(parentName + commandNameRu) && StringUtils.isNotEmpty(parentTranslation) && scriptVariant.equals(ScriptVariant.ENGLISH))
			{
				return parentTranslation + commandName;
			}
		}
		else if (command instanceof StandardCommand)
		{
			String commandName = ((StandardCommand)command).getName();
			String commandNameRu = ((StandardCommand)command).getNameRu();
			if (name.equals(commandName) && scriptVariant.equals(ScriptVariant.RUSSIAN))
			{
				return commandNameRu;
			}
			if (name.equals(commandNameRu) && scriptVariant.equals(ScriptVariant.ENGLISH))
			{
				return commandName;
			}
			if (name.equals(parentName + commandName) && StringUtils.isNotEmpty(parentTranslation) && scriptVariant.equals(ScriptVariant.RUSSIAN))
			{
				return parentTranslation + commandNameRu;
			}
			if (name.equals(parentName + commandNameRu) && StringUtils.isNotEmpty(parentTranslation) && scriptVariant.equals(ScriptVariant.ENGLISH))
			{
				return parentTranslation + commandName;
			}
		}

		return null;
	}

	/**
	 * The translation returned is always that of the element's name alone, even when the value
	 * only starts with the name and has more text after it.
	 */
	protected String computeTranslatedString(NamedElement object, EFeatureSettings stringFeature,
			IProjectTranslationProvider translationProvider)
	{
		String name = object.getName();
		String stringValue = (String)object.eGet(stringFeature.getEFeature());

		if (StringUtils.isNotEmpty(name) && (stringValue.equals(name) || stringValue.startsWith(name)))
		{
			TranslateLanguage defaultLanguage = translationProvider.getProject().getDefaultLanguage();
			return translationProvider.getTranslation(object, McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME, defaultLanguage);
		}

		return null;
	}

	/**
	 * The new event part is the event's name in the target script variant. A bare event name
	 * becomes that name, and a container-prefixed name becomes the container's translated name
	 * plus that event name.
	 */
	protected String computeTranslatedString(EventHandler object, IProjectTranslationProvider translationProvider)
	{
		String name = object.getName();
		Event event = object.getEvent();

		String eventNewName = null;
		if (translationProvider.getProject().getScriptVariant().equals(ScriptVariant.RUSSIAN))
		{
			eventNewName = event.getNameRu();
		}
		else
		{
			eventNewName = event.getName();
		}

		// The match ignores case, so a handler spelled with different case is still replaced by
		// the event's exact spelling.
		if (name.equalsIgnoreCase(event.getName()) || name.equalsIgnoreCase(event.getNameRu()))
		{
			return eventNewName;
		}

		// getContainerOfType starts at the handler itself, so the prefix comes from the nearest
		// named element at or above it.
		NamedElement named = EcoreUtil2.getContainerOfType(object, NamedElement.class);
		if (named == null)
		{
			return null;
		}

		// Example: container Goods, event OnChange, handler GoodsOnChange gives the translation of
		// Goods followed by the event name in the target variant; an empty container translation
		// returns null.
		if (name.equalsIgnoreCase(named.getName() + event.getName()) || name.equalsIgnoreCase(named.getName() + event.getNameRu()))
		{
			TranslateLanguage defaultLanguage = translationProvider.getProject().getDefaultLanguage();
			String newName = translationProvider.getTranslation(named, McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME,
					defaultLanguage);

			if (StringUtils.isNotEmpty(newName))
			{
				return newName + eventNewName;
			}
		}

		return null;
	}

	/**
	 * Mirrors the command handler check: the handler name is replaced by the translation of the
	 * containing form command's name when the two are equal.
	 */
	protected String computeTranslatedString(CommandHandler object, EFeatureSettings stringFeature,
			IProjectTranslationProvider translationProvider)
	{
		if (stringFeature.equals(FormFeatureSettings.Literals.COMMAND_HANDLER__NAME))
		{
			FormCommand command = EcoreUtil2.getContainerOfType(object, FormCommand.class);
			if (command == null)
			{
				return null;
			}
			String name = command.getName();
			String stringValue = (String)object.eGet(stringFeature.getEFeature());

			if (StringUtils.isNotEmpty(name) && stringValue.equals(name))
			{
				TranslateLanguage defaultLanguage = translationProvider.getProject().getDefaultLanguage();
				return translationProvider.getTranslation(command, McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME, defaultLanguage);
			}
		}

		return null;
	}

	/**
	 * Translates one data path segment by the object it refers to. Referred objects and data
	 * source infos are unwrapped to their source, while metadata objects and named elements are
	 * translated only when their name equals the segment ignoring case. A null object gives an
	 * empty string.
	 */
	private String getSegmentTranslation(String segment, EObject object, IProjectTranslationProvider translationProvider)
	{
		if (object == null)
		{
			return "";
		}
		String translatedName = null;
		if (object instanceof DataPathReferredObject)
		{
			translatedName = getSegmentTranslation(segment, (DataPathReferredObject)object, translationProvider);
		}
		else if (object instanceof AbstractFormDataSourceInfo)
		{
			translatedName = getSegmentTranslation(segment, (AbstractFormDataSourceInfo)object, translationProvider);
		}
		else if (object instanceof MdObject && ((MdObject)object).getName().equalsIgnoreCase(segment))
		{
			translatedName = getTranslatedName((MdObject)object, translationProvider);
		}
		else if (object instanceof DbViewFieldFieldDef)
		{
			translatedName = getSegmentTranslation(segment, (DbViewFieldFieldDef)object, translationProvider);
		}
		else if (object instanceof NamedElement)
		{
			if (((NamedElement)object).getName().equalsIgnoreCase(segment))
			{
				translatedName = getTranslatedName((NamedElement)object, translationProvider);
			}
		}

		// Every failed branch, including a data source whose source is not an EObject, ends as an
		// empty string instead of null.
		if (translatedName == null)
		{
			translatedName = "";
		}

		return translatedName;
	}

	private String getSegmentTranslation(String segment, DataPathReferredObject object, IProjectTranslationProvider translationProvider)
	{
		return getSegmentTranslation(segment, object.getObject(), translationProvider);
	}

	/**
	 * Returns null when the source is not an EObject; the dispatching overload turns that into an
	 * empty string.
	 */
	private String getSegmentTranslation(String segment, AbstractFormDataSourceInfo object, IProjectTranslationProvider translationProvider)
	{
		Object source = object.getSource();
		if (source instanceof EObject)
		{
			return getSegmentTranslation(segment, (EObject)source, translationProvider);
		}
		return null;
	}

	/**
	 * Looks up the name feature of the element in the project's default language through the
	 * translation provider.
	 */
	private String getTranslatedName(NamedElement object, IProjectTranslationProvider translationProvider)
	{
		TranslateLanguage defaultLanguage = translationProvider.getProject().getDefaultLanguage();
		return translationProvider.getTranslation(object, McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME, defaultLanguage);
	}

	/**
	 * The name provider returns a pair of original and translated name; the translation is used
	 * only when the pair's key equals the object's current name ignoring case, otherwise null.
	 */
	private String getTranslatedName(MdObject object, IProjectTranslationProvider translationProvider)
	{
		Pair<String, String> translation = this.namedEObjectNameProvider.getTranslatedName(object, translationProvider);
		if (translation != null && object.getName().equalsIgnoreCase(translation.getKey()))
		{
			return translation.getValue();
		}
		return null;
	}


	private String getSegmentTranslation(String segment, DbViewFieldFieldDef object, IProjectTranslationProvider translationProvider)
	{
		// A view field whose two names differ is translated by switching spelling: the Russian
		// name for the Russian script variant, otherwise the English name, as long as the segment
		// matches either spelling.
		if (!object.getName().equals(object.getNameRu()) && (object.getName().equalsIgnoreCase(segment) || object.getNameRu().equalsIgnoreCase(segment)))
		{
			if (translationProvider.getProject().getScriptVariant().equals(ScriptVariant.RUSSIAN))
			{
				return object.getNameRu();
			}
			else
			{
				return object.getName();
			}
		}
		// Otherwise translation falls back to the metadata object behind the field, which goes
		// through the name check in the dispatching overload.
		return getSegmentTranslation(segment, object.getMdObject(), translationProvider);
	}
}
