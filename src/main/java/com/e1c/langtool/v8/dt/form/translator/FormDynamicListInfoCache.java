/*
 * Builds and keeps, per dynamic list extension info, the query text rewritten by a QL text editor
 * together with a map from original field names to translated ones, so both are computed at most
 * once per session entry. Callers must call init first, because every lookup passes the stored
 * translation provider into the computation. A lookup resolves the object URI, reuses or computes
 * the entry in a concurrent map, and returns the text or field map from it. Computing parses a
 * query schema through the dependent schema provider, processes it, and always unloads the schema
 * afterwards; clear drops all entries or a single URI.
 */
package com.e1c.langtool.v8.dt.form.translator;

import com._1c.g5.v8.dt.core.platform.IResourceLookup;
import com._1c.g5.v8.dt.form.model.DynamicListExtInfo;
import com._1c.g5.v8.dt.form.model.FormAttribute;
import com._1c.g5.v8.dt.form.model.FormPackage;
import com._1c.g5.v8.dt.ql.dcs.resource.IDependentQuerySchemaProvider;
import com._1c.g5.v8.dt.ql.model.QuerySchema;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.v8.dt.internal.form.FormPlugin;
import com.e1c.langtool.v8.dt.ql.translator.QlTextEditor;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;
import com.e1c.langtool.v8.dt.translator.SessionCache;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.annotation.NonNull;
import org.eclipse.xtext.util.CancelIndicator;

/**
 * Кэш-сессии поставщика информации по расширениям данных формы, создаваемых для управляемых форм
 */
public class FormDynamicListInfoCache implements SessionCache {

	private final IResourceLookup resourceLookup;
	// Сервис интеграции схемы ql с моделью вдт.
	private final IDependentQuerySchemaProvider dependentModelProvider;
	/**
	 * Keyed by the full object URI including its fragment, so each dynamic list inside one
	 * resource gets its own entry; entries leave only through the clear methods.
	 */
	private final Map<URI, DynamicListInfo> cache = new ConcurrentHashMap<>();
	
	private IProjectTranslationProvider translationProvider;

	/**
	 * Constructor.
	 */
	@SuppressWarnings("nls")
	public FormDynamicListInfoCache() {
		this.resourceLookup = FormPlugin.getDefault().getInjector()
				.getInstance(IResourceLookup.class);
		this.dependentModelProvider = FormPlugin.getDefault().getInjector()
				.getInstance(IDependentQuerySchemaProvider.class);
	}

	public void clear() {
		this.cache.clear();
	}

	/**
	 * Очистить кеш для указанной позиции
	 * 
	 * @param dynamicListInfoUri a platform-relative {@link URI} of an object that needs to be updated
	 */
	public void clear(@NonNull URI dynamicListInfoUri) {
		this.cache.remove(dynamicListInfoUri);
	}

	public void init(IProjectTranslationProvider translationProvider) {
		this.translationProvider = translationProvider;
	}
	

	/**
	 * When the object has no usable URI, nothing is cached and the stored query text is returned
	 * unchanged.
	 */
	public String getQueryText(DynamicListExtInfo source) {
		DynamicListInfo dynamicListInfo = getDynamicListInfo(source, translationProvider);

		if (dynamicListInfo == null) {
			return source.getQueryText();
		} 

		return dynamicListInfo.getQueryText();
	}
	
	/**
	 * Возвращает для {@code source} карту изменения полей динамического списка,
	 * ключ - имя в тексте запроса, значение - переведенное имя поля.
	 *
	 * @param source {@code NotNull} поставщик настроек динамической таблицы для формы.
	 * 
	 * @return - таблица полей с корректировками, толькко для которых необходимо было скорректировать
	 */
	public @NonNull Map<String, String> getFieldNames(@NonNull DynamicListExtInfo source) {
		DynamicListInfo dynamicListInfo = getDynamicListInfo(source, translationProvider);

		if (dynamicListInfo == null) {
			return Collections.emptyMap();
		} 

		return dynamicListInfo.getFieldNames();
	}

	private DynamicListInfo getDynamicListInfo(DynamicListExtInfo source, IProjectTranslationProvider translationProvider) {

		URI uri = EcoreUtil.getURI(source);
		
		// A URI lacking a path or fragment gives no stable key, so such objects are never cached
		// and callers fall back to defaults.
		if (uri == null || !uri.hasFragment() || !uri.hasPath()) {
			return null;
		}
		
		// If the computation throws, for example from the custom-query assertion, no entry is
		// stored and the exception reaches the caller.
		return this.cache.computeIfAbsent(uri, k -> computeDynamicListInfo(source, translationProvider));
	}
	

	private DynamicListInfo computeDynamicListInfo(DynamicListExtInfo source, IProjectTranslationProvider translationProvider) {

		// Precondition: only custom-query lists are processed; any other list makes this throw an
		// IllegalArgumentException.
		Assert.isLegal(source.isCustomQuery());
		
		IFile file = this.resourceLookup.getPlatformResource(source);
		// Without a workspace file or with blank text, there is nothing to rewrite: the original
		// text is kept with an empty field map.
		if (file == null || StringUtils.isBlank(source.getQueryText())) {
			
			return new DynamicListInfo(source.getQueryText(), ImmutableMap.of());
		}

		QuerySchema query = dependentModelProvider.getQuerySchema(source,
				FormPackage.Literals.DYNAMIC_LIST_EXT_INFO__QUERY_TEXT, CancelIndicator.NullImpl);
		if (query == null) {
			FormPlugin.log(
					FormPlugin.createWarningStatus("Can't create form dynamic list query object from text: \n\n" + source
							.eGet(FormPackage.Literals.DYNAMIC_LIST_EXT_INFO__QUERY_TEXT)));
			return new DynamicListInfo(source.getQueryText(), ImmutableMap.of());
		}

		Map<String, String> fieldNames = ImmutableMap.of();
		String actualQueryText = source.getQueryText();
		try {
			QlTextEditor qlProcessor = QlTextEditor.create(translationProvider, query, true);
			
			qlProcessor.process(new NullProgressMonitor());

			// A field map is taken only when processing actually changed the text; unchanged text
			// keeps the empty map.
			if (!Strings.isNullOrEmpty(actualQueryText) && !actualQueryText.equals(qlProcessor.getProcessedText())) {

				EObject container = source.eContainer();

				// Только для атрибутов формы
				if (container instanceof FormAttribute) {

					List<Map<String, String>> maps = qlProcessor.getFieldMaps();
					// Only the last map in the list is used; an empty list or a null last entry
					// leaves the empty map.
					if (!maps.isEmpty() && maps.get(maps.size() - 1) != null) {
						fieldNames = maps.get(maps.size() - 1);
					}
				}

				actualQueryText = qlProcessor.getProcessedText();
			}
		} catch (Exception ex) {
			FormPlugin.logError(ex);
		} finally {

			// Runs in finally so the parsed schema is released on both success and failure; query
			// cannot be null at this point.
			dependentModelProvider.unload(query);
		}
		
		return new DynamicListInfo(actualQueryText, fieldNames);
	}

	/**
	 * Временное хранение для нового текста запроса и карты с полями.
	 * 
	 */
	private final class DynamicListInfo {
		private final String queryText;
		private final Map<String, String> fieldNames;
		
		public DynamicListInfo(String queryText, Map<String, String> fieldNames) {
			this.queryText = queryText;
			// Map.copyOf yields an unmodifiable map and throws on null keys or values.
			this.fieldNames = Map.copyOf(fieldNames);
		}

		public String getQueryText() {
			return this.queryText;
		}

		public Map<String, String> getFieldNames() {
			return this.fieldNames;
		}
	}
}
