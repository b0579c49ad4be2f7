/*
 * Names and translates the last segment of a form data path. getName returns the untranslated
 * name: either the raw last segment or, for a path with no resolved objects, the matching form
 * property found by walking the path segment by segment. getTranslatedName pairs that name with
 * the entry at the same position in the translated segment list kept in the translation provider's
 * cache. Both return null for anything that is not a non-empty data path.
 */
package com.e1c.langtool.v8.dt.form.translator;

import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.dt.core.platform.IV8Project;
import com._1c.g5.v8.dt.core.platform.IV8ProjectManager;
import com._1c.g5.v8.dt.form.model.AbstractDataPath;
import com._1c.g5.v8.dt.form.model.Form;
import com._1c.g5.v8.dt.form.model.FormPackage;
import com._1c.g5.v8.dt.form.model.PropertyInfo;
import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;
import com.e1c.langtool.common.Pair;
import com.e1c.langtool.v8.dt.translator.INamedEObjectNameProviderDelegate;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;
import com.google.inject.Inject;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class DataPathLastSegmentNameProvider implements INamedEObjectNameProviderDelegate
{

	@Inject
	private IV8ProjectManager v8ProjectManager;

	public DataPathLastSegmentNameProvider()
	{
	}

	/* (non-Javadoc)
	 * @see com.e1c.langtool.v8.dt.translator.INamedEObjectNameProviderDelegate#getTranslatedName(org.eclipse.emf.ecore.EObject, com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider)
	 */
	@Override
	public Pair<String, String> getTranslatedName(EObject object, IProjectTranslationProvider translationProvider)
	{
		// Возвращается последнее значение в пути, для этого используется уже переведенный путь из кеша
		if (object instanceof AbstractDataPath)
		{
			AbstractDataPath dp = (AbstractDataPath)object;
			if (!dp.getSegments().isEmpty())
				{
				String name = getName(object);

				DataPathSegmentsTranslationCache cache = translationProvider.getCache(DataPathSegmentsTranslationCache.class);

				// The result is null when no translation is available. The list is indexed with
				// the segment count minus one, so it must be at least as long as the path.
				List<String> translation = cache.getOrComputeTranslation(dp);
				if (translation != null)
					{
					String value = translation.get(dp.getSegments().size() - 1);
					return new Pair<String, String>(name, value);
					}
				}
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.e1c.langtool.v8.dt.translator.INamedEObjectNameProviderDelegate#getName(org.eclipse.emf.ecore.EObject)
	 */
	@Override
	public String getName(EObject object)
	{
		if (object instanceof AbstractDataPath)
		{
			AbstractDataPath dp = (AbstractDataPath)object;
			// With resolved objects the last segment is returned as written; without them it is
			// looked up in the form's property tree.
			if (!dp.getSegments().isEmpty() && !dp.getObjects().isEmpty())
			{
				return dp.getSegments().get(dp.getSegments().size() - 1);
			}
			else if (!dp.getSegments().isEmpty() && dp.getObjects().isEmpty())
			{
				String name = dp.getSegments().get(dp.getSegments().size() - 1);
				IBmObject top = ((IBmObject)object).bmGetTopObject();
				if (top instanceof Form)
				{
					List<PropertyInfo> properties = ((Form)top).propertyInfos();
					PropertyInfo current = null;
					for (int i = 0; i < dp.getSegments().size(); i++)
					{
						String segment = dp.getSegments().get(i);
						// A segment matches a property by either its Russian or its international
						// name, so paths written in either script resolve. With segments Object
						// and Goods, the first is found among the form's properties and the second
						// among that property's children.
						Optional<PropertyInfo> property = properties.stream().filter(p -> p.getNameRu().equals(segment) || p.getName().equals(segment)).findAny();
						if (!property.isPresent())
						{
							return name;
						}
						else
						{
							current = property.get();
						}
						// Children are loaded only when another segment follows, so after the loop
						// current holds the property of the last segment.
						if (i < dp.getSegments().size() - 1)
							properties = current.getPropertyInfos();
					}
					if (current != null)
					{
						IV8Project v8Project = v8ProjectManager.getProject(dp);
						// The result uses the project's script variant: the Russian name for
						// Russian projects and the international name otherwise, whichever
						// spelling the path itself used.
						if (ScriptVariant.RUSSIAN.equals(v8Project.getScriptVariant()))
						{
							return current.getNameRu();
						}
						else
						{
							return current.getName();
						}
					}
					else
						return name;
				}
				else
					return name;
			}
		}
		return null;
	}

	@Override
	public Collection<EClass> getSupportEClass()
	{
		return List.of(FormPackage.Literals.ABSTRACT_DATA_PATH);
	}

}
