package com.e1c.langtool.v8.dt.form.translator;

import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.dt.form.model.AbstractDataPath;
import com._1c.g5.v8.dt.form.model.DataPathReferredObject;
import com._1c.g5.v8.dt.form.model.DynamicListExtInfo;
import com._1c.g5.v8.dt.form.model.Form;
import com._1c.g5.v8.dt.form.model.FormAttribute;
import com._1c.g5.v8.dt.form.model.FormAttributeExtInfo;
import com._1c.g5.v8.dt.form.model.PropertyInfo;
import com._1c.g5.v8.dt.form.util.DatapathUtil;
import com._1c.g5.v8.dt.mcore.DuallyNamedElement;
import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;
import com.e1c.langtool.common.Pair;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.v8.dt.internal.form.FormPlugin;
import com.e1c.langtool.v8.dt.translator.AbstractStringTranslationCache;
import com.e1c.langtool.v8.dt.translator.INamedEObjectNameProvider;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;
import com.google.inject.Provider;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.annotation.NonNull;
import org.eclipse.jdt.annotation.Nullable;

/**
 *
 * Исполнитель перевода DataPath, определяемых масивом сегментов.
 *
 * Перевод каждого сегмента выполняется исходя из типа объекта на который ссылается сегмент
 * и актуального языка проекта.
 *
 * <p>
 * Этот класс является закешированным источником перевода для сессии работы
 * с одним проектом.
 *
 */
public class DataPathSegmentsTranslationCache extends AbstractStringTranslationCache {

	private IProjectTranslationProvider translationProvider;
	private INamedEObjectNameProvider namedEObjectNameProvider;

	public void init(IProjectTranslationProvider translationProvider) {
		this.translationProvider = translationProvider;

		this.namedEObjectNameProvider = FormPlugin.getDefault().getInjector().getInstance(INamedEObjectNameProvider.class);
	}

	/**
	 * Получаем из кеша перевод сегментов пути к данным как текст по EObject. Если перевод ранее не сохранялся или
	 * получен путем пустых сегментов - <b>NULL</b>.
	 * <p>
	 * Ключом для перевода по идее служит полный строковый путь по сегментам разделенным ".", разделенны точкой.
	 *
	 * @param source
	 *            {@code NotNull} - путь к данным, сегменты которого переводятся.
	 * @return список сегментов путя с в оригинальном языке с переводом или {@code Null} если еще не создавался или
	 *         результатом его перевода получен путь с пустым сегментом.
	 */
	public @Nullable List<String> getTranslation(@NonNull AbstractDataPath source) {
		// Both the form and the path itself resolve to the same resource URI, so the fragment is
		// dropped later when the key is built.
		URI uri = EcoreUtil.getURI(source);

		return getTranslation(uri, source.getSegments());
	}

	/**
	 * Получаем из кеша перевод сегментов пути к данным как текст по EObject. Если перевод ранее не сохранялся -
	 * создается пути к данным по сегментам. Поэтому следует использовать только в реализованных правилах перевода для
	 * обеспечения полноты покрытия дефолтным языком глобального кеша.
	 * <p>
	 * Ключом для перевода по идее служит полный строковый путь по сегментам разделенным ".", разделенны точкой.
	 *
	 * @param source
	 *            {@code NotNull} - путь к данным, сегменты которого переводятся.
	 * @return список сегментов путя с в оригинальном языке с переводом или {@code Null} если еще не создавался.
	 */
	public @Nullable List<String> getOrComputeTranslation(@NonNull AbstractDataPath source) {
		URI uri = EcoreUtil.getURI(source);

		// Runs only on a cache miss, so the model is walked once per key per session.
		Provider<List<String>> provider = () -> this.computeTranslation(source);

		return getTranslation(uri, source.getSegments(), provider);
	}

	/**
	 * Получаем из кеша перевод сегментов пути к данным как текст по EObject. Если перевод ранее не сохранялся -
	 * создается посредством Provider.
	 * <p>
	 * Получение поддерживает логику получения перевода непосредственным вычислением при его отсутствии в кеше и
	 * последующим сохранение.
	 * <p>
	 * Ключом для перевода по идее служит полный строковый путь по сегментам разделенным ".", разделенны точкой.
	 *
	 * @param source
	 *            {@code NotNull} - путь к данным, сегменты которого переводятся.
	 * @param provider
	 *            {@code NotNull} - класс реализующий расчет перевода.
	 * @return список сегментов путя с в оригинальном языке с переводом или {@code Null} если не был получен из провайдера
	 */
	@Nullable public List<String> getTranslation(@NonNull AbstractDataPath source, @NonNull Provider<List<String>> provider) {
		URI uri = EcoreUtil.getURI(source);

		return getTranslation(uri, source.getSegments(), provider);
	}

	/**
	 * Получаем из кеша перевод сегментов пути к данным как текст присоединенного к формы его описанию и сегментам ,
	 * затем по ключу формы. Если перевод ранее не сохранялся оба раза или получен путем пустых сегментов - <b>NULL</b>.
	 * <p>
	 * Получение поддерживает логику получения перевода непосредственным вычислением при его отсутствии в кеше и
	 * последующим сохранение.
	 *
	 * @param formUri
	 *            {@code NotNull} - URI формы, которая содержить EObject с сегментами данных для вычисления перевода.
	 * @param segments
	 *            {@code NotNull} сегменты описания пути к данным в оригинальной версии.
	 * @param provider
	 *            {@code NotNull} - класс реализующий расчет перевода.
	 * @return список сегментов путя с в оригинальном языке с переводом или {@code NULL} если еще не создавался или
	 *         результатом его перевода получен путь с пустым сегментом.
	 */
	public @Nullable List<String> getTranslation(@NonNull URI formUri, @NonNull List<String> segments, @NonNull Provider<List<String>> provider) {
		// An empty path or a URI without a resource path gives null, and nothing is stored.
		if (segments.isEmpty() || !formUri.hasPath()) {
			return null;
		}

		// Путь с пустым сегментом не переводим и не засоряем им кеш, возвращаем null.
		for (Iterator<String> iterator = segments.iterator(); iterator.hasNext();) {
			if (StringUtils.isNullOrEmpty(iterator.next())) {
				return null;
			}
		}

		// The key is the form resource URI without its fragment, then ':' and the original dotted
		// path, e.g. "<form>:Items.List.CurrentData.Ref". Equal paths in one form share one entry.
		String key = getKey(formUri, segments);

		@NonNull
		Provider<String> stringProvider = () -> {
			List<String> result = provider.get();

			if (result != null && this.checkAppropriate(segments, result)) {
				// A translated segment that itself holds a dot would split into extra parts on
				// read and then fail the size check.
				return String.join(".", result);
			}

			return String.join(".", segments);
		};

		String data = this.get(key, stringProvider);

		if (StringUtils.isNotEmpty(data)) {
			// Splits on a literal dot. The stored text must join exactly as many segments as the
			// source path has.
			List<String> result = Arrays.asList(data.split("\\."));

			// A stored value of the wrong shape gives null here but stays in the cache; only the
			// lookup-only overload evicts it.
			if (this.checkAppropriate(segments, result)) {
				return result;
			}
		}
		
		return null;
	}	
	
	/**
	 * Получаем из кеша перевод сегментов пути к данным как текст присоединенного к формы его описанию и сегментам ,
	 * затем по ключу формы. Если перевод ранее не сохранялся оба раза или получен путем пустых сегментов - <b>NULL</b>.
	 *
	 * @param formUri
	 *            {@code NotNull} - URI формы, которая содержить EObject с сегментами данных для вычисления перевода.
	 * @param segments
	 *            {@code NotNull} сегменты описания пути к данным в оригинальной версии.
	 * @return список сегментов путя с в оригинальном языке с переводом или {@code NULL} если еще не создавался или
	 *         результатом его перевода получен путь с пустым сегментом.
	 */
	public @Nullable List<String> getTranslation(@NonNull URI formUri, @NonNull List<String> segments) {
		if (segments.isEmpty() || !formUri.hasPath()) {
			return null;
		}

		for (Iterator<String> iterator = segments.iterator(); iterator.hasNext();) {
			if (StringUtils.isNullOrEmpty(iterator.next())) {
				return null;
			}
		}

		String key = getKey(formUri, segments);

		// Lookup only. This overload never computes or stores a translation.
		String data = this.get(key);

		if (StringUtils.isNotEmpty(data)) {
			List<String> result = Arrays.asList(data.split("\\."));

			if (this.checkAppropriate(segments, result)) {
				return result;
			} else {
				// Evicts a stored value whose segment count no longer matches, so a later compute
				// can store it again.
				this.remove(key);
			}
		}

		// Перевод отсутствует или не подходит (например, дает пустой сегмент) - возвращаем null.
		return null;
	}

	
	private String getKey(URI formUri, List<String> segments) {
		return String.valueOf(formUri.trimFragment()) + ":" + String.join(".", segments);
	}
	
	/**
	 * The result fits only if it has the same number of segments as the source and none of them is
	 * null or empty.
	 */
	private boolean checkAppropriate(List<String> source, List<String> result) {

		if (source.size() != result.size()) {
			return false;
		}

		for (String s : result) {
			if (StringUtils.isNullOrEmpty(s)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Starts from a copy of the original segments. Each referred object replaces only the segment
	 * at its own index, so any segment without a translation keeps its original text.
	 */
	private List<String> computeTranslation(AbstractDataPath source) {

			EList<String> segments = source.getSegments();

			List<String> result = new ArrayList<String>(segments);

			EList<DataPathReferredObject> bounds = source.getObjects();

			ScriptVariant scriptVariant = this.translationProvider.getProject().getScriptVariant();

			FormAttribute dynamicListAttribute = null;

			for (DataPathReferredObject link : bounds) {
				int segmentIdx = link.getSegmentIdx();

				// Referred objects whose index is past the last segment are ignored.
				if (segmentIdx < segments.size()) {

					String segment = segments.get(segmentIdx);
					String actualSegment = segment;
					EObject eObj = link.getObject();
					// Segment 1 after a custom-query dynamic list attribute is a query field,
					// looked up in the field-name map. This depends on the index 0 object coming
					// earlier in the bounds list, because that object is what sets
					// dynamicListAttribute.
					if (segmentIdx == 1 && dynamicListAttribute != null) {
						actualSegment = this.getDynamicListFieldSegmentTranslation(dynamicListAttribute, segment);

						// The map is keyed by one name form. When the segment came back unchanged
						// and the element's two names really differ, the lookup is tried again
						// with the other name.
						if (eObj instanceof DuallyNamedElement && segment.equals(actualSegment)) {
							DuallyNamedElement element = (DuallyNamedElement) eObj;

							if (segment.equals(element.getName()) && !element.getName().equalsIgnoreCase(element.getNameRu())) {
								actualSegment = this.getDynamicListFieldSegmentTranslation(dynamicListAttribute, element.getNameRu());
							} else if (segment.equals(element.getNameRu())
									&& !element.getName().equalsIgnoreCase(element.getNameRu())) {
								actualSegment = this.getDynamicListFieldSegmentTranslation(dynamicListAttribute, element.getName());
							}
						}
					} else if (segmentIdx > 2 && ("ТекущиеДанные".equalsIgnoreCase(segments.get(segmentIdx - 1))
							|| "CurrentData".equalsIgnoreCase(segments.get(segmentIdx - 1)))
							&& this.isCustomQuery(this.getReferredObject(bounds, segmentIdx - 2))) {
						FormAttribute previousAttribute = (FormAttribute) this.getReferredObject(bounds, segmentIdx - 2);
						if (previousAttribute != null) {
							actualSegment = this.getDynamicListFieldSegmentTranslation(previousAttribute, segment);
						}
					} else if (eObj != null) {
						// The proxy is resolved relative to the path before its name is read.
						eObj = EcoreUtil.resolve(eObj, source);

						actualSegment = this.getSegmentTranslation(eObj, segment);

						if (segmentIdx == 0 && this.isCustomQuery(eObj)) {
							dynamicListAttribute = (FormAttribute) eObj;
						}
					}

					// An empty translation never overwrites a segment. It is reported only when
					// the plugin runs in debug mode.
					if (StringUtils.isNullOrEmpty(actualSegment)) {
						if (FormPlugin.getDefault().isDebugging()) {
							System.out.println(MessageFormat.format(
									"Empty dataPath segment translation detected in: \"{0}\" for index {1}",
									EcoreUtil.getURI(source), segmentIdx));
						}
					} else {
						result.set(segmentIdx, actualSegment);
					}
				}
			}

			// Item paths get fixed keywords at positions 0 and 2 in the project's script variant.
			// These override anything set above, and the path must have at least three segments.
			if (DatapathUtil.isElementDataPath(source)) {
				boolean isRu = ScriptVariant.RUSSIAN.equals(scriptVariant);

				result.set(0, isRu ? "Элементы" : "Items");
				result.set(2, isRu ? "ТекущиеДанные" : "CurrentData");
			}

			// Without referred objects, the path is translated through the form's property-info
			// tree instead.
			if (!segments.isEmpty() && bounds.isEmpty()) {
				updateTranslationByPropertyInfo(source, result);

			}

			return result;
	}

	@SuppressWarnings("nls")
	private void updateTranslationByPropertyInfo(AbstractDataPath dp, List<String> result) {
		IBmObject topObject = ((IBmObject) dp).bmGetTopObject();

		if (topObject instanceof Form) {

			List<PropertyInfo> propertyInfos = ((Form) topObject).propertyInfos();

			ScriptVariant scriptVariant = this.translationProvider.getProject().getScriptVariant();

			FormAttribute formAttribute = null;

			// Walks the property tree one segment at a time. The first unmatched segment stops the
			// walk, and segments already written to result are kept.
			for (int i = 0; i < dp.getSegments().size(); i++) {
				String segment = dp.getSegments().get(i);
				Optional<PropertyInfo> property = propertyInfos.stream()
						.filter(p -> p.getNameRu().equals(segment) || p.getName().equals(segment)).findAny();
				if (!property.isPresent()) {
					return;
				}
				PropertyInfo propertyInfo = property.get();
				// Descends into child properties only while segments remain.
				if (i < dp.getSegments().size() - 1) {
					propertyInfos = propertyInfo.getPropertyInfos();
				}
				String name = ScriptVariant.RUSSIAN.equals(scriptVariant) ? propertyInfo.getNameRu()
						: propertyInfo.getName();
				Object source = propertyInfo.getSource();
				if (source instanceof FormAttribute) {
					// Remembers the most recent FormAttribute source, so later segments can still
					// use its dynamic list field map.
					formAttribute = (FormAttribute) source;
				}
				if (source instanceof EObject) {
					String actualSegment = this.getSegmentTranslation((EObject) source, name);
					if (StringUtils.isNotEmpty(actualSegment)) {
						result.set(i, actualSegment);
					}
					// иногда перевод не дает результата - ищем напрямую среди полей динамического списка
					if (name.equalsIgnoreCase(actualSegment) && this.isCustomQuery(formAttribute)) {
						actualSegment = this.getDynamicListFieldSegmentTranslation(formAttribute, segment);
						if (StringUtils.isNotEmpty(actualSegment)) {
							result.set(i, actualSegment);
						}
					}
				}
			}
		}

	}

	private boolean isCustomQuery(FormAttribute attribute) {
		if (attribute == null) {
			return false;
		}
		FormAttributeExtInfo extInfo = attribute.getExtInfo();
		boolean customQuery = false;
		if (extInfo instanceof DynamicListExtInfo) {
			DynamicListExtInfo info = (DynamicListExtInfo) extInfo;
			customQuery = info.isCustomQuery();
		}
		return customQuery;
	}


	/**
	 * Получить перевод сегмента пути из кеша контекстного языка.
	 * <p>
	 * Добавлена обработка для случая двойных имен, когда в исходном языке не соответствует требуемый имену.
	 * Идентификация по Name/Nameru.
	 *
	 * @param notResolvedEObj объект, на который ссылается сегмент
	 * @param segment исходный сегмент пути
	 * @return переведенный сегмент или исходный, если перевод не найден
	 */
	private String getSegmentTranslation(EObject notResolvedEObj, String segment) {
		// Segments are returned as they are unless the project's default language is being
		// changed.
		if (!this.translationProvider.getProject().isChangeDefaultLanguage()) {
			return segment;
		}

		Pair<String, String> translate = this.namedEObjectNameProvider.getTranslatedName(notResolvedEObj,
				this.translationProvider);

		if (translate != null) {
			// When the segment does not contain the translated-from name, it was written in the
			// element's other name form. The result is then built from that form.
			if ((notResolvedEObj instanceof DuallyNamedElement) && !segment.contains(translate.getKey())) {
				DuallyNamedElement namedAttribute = (DuallyNamedElement) notResolvedEObj;

				// Идентификация по Name/Nameru
				if (namedAttribute.getName().equals(segment)
						&& namedAttribute.getNameRu().equals(translate.getKey())) {

					return replaceWithDifferenceSuffix(namedAttribute.getName(), namedAttribute.getNameRu(), translate.getValue());
				} else if (namedAttribute.getNameRu().equals(segment)
						&& namedAttribute.getName().equals(translate.getKey())) {
					return replaceWithDifferenceSuffix(namedAttribute.getNameRu(), namedAttribute.getName(), translate.getValue());					
				}
			}

			// Replaces every occurrence of the key inside the segment, not only a whole-segment
			// match.
			return segment.replace(translate.getKey(), translate.getValue());
		}

		return segment;
	}

	/**
	 * Moves the suffix that differs between the two name forms onto the result. Example: actual
	 * "ItemsList", behind "ItemsTable" share the prefix "Items", so a result "GoodsTable" becomes
	 * "GoodsList". With no shared prefix, or when one name is a prefix of the other, the result is
	 * returned unchanged.
	 */
	private String replaceWithDifferenceSuffix(String actualName, String behindName, String resultName) {

		int differenceIdx = 0;
		for (int i = 0; i < actualName.length() && i < behindName.length(); i++) {
			if (actualName.charAt(i) == behindName.charAt(i)) {
				differenceIdx++;
			} else {
				break;
			}
		}

		if (differenceIdx > 0 && differenceIdx < behindName.length() && differenceIdx < actualName.length()) {

			String differenceSuffix = behindName.substring(differenceIdx);
			
			String resultDifferenceSuffix = actualName.substring(differenceIdx);
			

			if (resultName.endsWith(differenceSuffix)) {
				resultName = resultName.substring(0, resultName.length() - differenceSuffix.length())
						.concat(resultDifferenceSuffix);
			}
		}

		return resultName;
	}

	/**
	 * The object referred to by the given segment, or null when no referred object names that segment.
	 */
	private EObject getReferredObject(List<DataPathReferredObject> bounds, int segmentIdx) {
		for (DataPathReferredObject link : bounds) {
			if (link.getSegmentIdx() == segmentIdx) {
				return link.getObject();
			}
		}
		return null;
	}

	private boolean isCustomQuery(EObject eObj) {

		if (eObj instanceof FormAttribute) {
			if (((FormAttribute) eObj).getExtInfo() instanceof DynamicListExtInfo
					&& ((DynamicListExtInfo) ((FormAttribute) eObj).getExtInfo()).isCustomQuery()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Throws when the attribute is not a dynamic list. A field missing from the map, including an
	 * empty map, gives back the original segment.
	 */
	private String getDynamicListFieldSegmentTranslation(FormAttribute fa, String segment) {
		Assert.isLegal(fa.getExtInfo() instanceof DynamicListExtInfo);

		FormDynamicListInfoCache cache = this.translationProvider.getCache(FormDynamicListInfoCache.class);
		Map<String, String> map = cache.getFieldNames((DynamicListExtInfo) fa.getExtInfo());

		Optional<String> optional = Optional.ofNullable(map.get(segment));

		return optional.orElse(segment);
	}

}
