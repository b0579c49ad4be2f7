/*
 * Produces fully qualified names for form objects whose translated name is anchored outside the
 * form body. A Form maps, through the base class's external-property helper, to the property
 * referencing it: the base-form reference of its extension form, or otherwise the form reference
 * of its metadata form. The six extension-info kinds are named from their owning attribute. The
 * name is the owner form's FQN, then "Attributes", the capitalized translated attribute name and
 * "ExtInfo". Any other source type fails with an AssertionFailedException.
 */
package com.e1c.langtool.v8.dt.form.naming;

import com._1c.g5.v8.dt.form.model.ChartExtInfo;
import com._1c.g5.v8.dt.form.model.DendrogramExtInfo;
import com._1c.g5.v8.dt.form.model.DynamicListExtInfo;
import com._1c.g5.v8.dt.form.model.Form;
import com._1c.g5.v8.dt.form.model.FormAttribute;
import com._1c.g5.v8.dt.form.model.FormPackage;
import com._1c.g5.v8.dt.form.model.GanttChartExtInfo;
import com._1c.g5.v8.dt.form.model.PlannerExtInfo;
import com._1c.g5.v8.dt.form.model.SpreadsheetDocumentExtInfo;
import com._1c.g5.v8.dt.metadata.mdclass.MdClassPackage;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.v8.dt.settings.McoreFeatureSettings;
import com.e1c.langtool.v8.dt.sync.naming.BaseTranslatedTopObjectFqnGeneratorDelegate;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;
import com.e1c.langtool.v8.dt.translator.ModelNameTranslationCache;
import com.google.inject.Provider;
import com.google.inject.Singleton;

import java.util.Optional;

import org.eclipse.core.runtime.AssertionFailedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.naming.QualifiedName;

@Singleton
@SuppressWarnings("nls")
public final class FormTranslatedTopObjectFqnGeneratorDelegate extends BaseTranslatedTopObjectFqnGeneratorDelegate {

	public FormTranslatedTopObjectFqnGeneratorDelegate() {
		// Registers the form package with the base class as the package this delegate serves.
		super(new EPackage[] { FormPackage.eINSTANCE });
	}

	@Override
	public String generateFqn(EObject source, IProjectTranslationProvider translationProvider) {
		if (source instanceof Form) {
			Form form = (Form) source;

			// An extension form takes precedence, so a form in an extension is named by its
			// base-form link rather than by its metadata form.
			if (form.getExtensionForm() != null) {
				return generateExternalPropertyFqn(form.getExtensionForm(), FormPackage.Literals.FORM__BASE_FORM,
						translationProvider);
			}

			return generateExternalPropertyFqn(form.getMdForm(), MdClassPackage.Literals.BASIC_FORM__FORM,
					translationProvider);
		} else if (source instanceof DynamicListExtInfo) {
			// Precondition for each extension-info branch: its direct container must be a
			// FormAttribute, otherwise the cast throws ClassCastException.
			return generateExternalPropertyFqnForFormAttribute((FormAttribute) source.eContainer(), translationProvider);
		} else if (source instanceof ChartExtInfo) {
			return generateExternalPropertyFqnForFormAttribute((FormAttribute) source.eContainer(), translationProvider);
		} else if (source instanceof DendrogramExtInfo) {
			return generateExternalPropertyFqnForFormAttribute((FormAttribute) source.eContainer(), translationProvider);
		} else if (source instanceof GanttChartExtInfo) {
			return generateExternalPropertyFqnForFormAttribute((FormAttribute) source.eContainer(), translationProvider);
		} else if (source instanceof PlannerExtInfo) {
			return generateExternalPropertyFqnForFormAttribute((FormAttribute) source.eContainer(), translationProvider);
		} else if (source instanceof SpreadsheetDocumentExtInfo) {
			return generateExternalPropertyFqnForFormAttribute((FormAttribute) source.eContainer(), translationProvider);
		} else {
			throw new AssertionFailedException("Unsupported source type: " + source.eClass().getName());
		}
	}

	private String generateExternalPropertyFqnForFormAttribute(FormAttribute attribute,
			IProjectTranslationProvider translationProvider) {

		// Resolves the attribute name in the project's default language. It falls back to the
		// attribute's own name when no translation is returned.
		Provider<String> provider = () -> {
			TranslateLanguage language = translationProvider.getProject().getDefaultLanguage();

			String newName = translationProvider.getTranslation(attribute,
					McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME, language);

			Optional<String> translated = Optional.ofNullable(newName);

			return translated.orElse(attribute.getName());
		};

		ModelNameTranslationCache cache = translationProvider.getCache(ModelNameTranslationCache.class);

		// The lookup is keyed by the attribute's URI, and the provider is passed along to produce
		// the name.
		String name = cache.getTranslation(EcoreUtil.getURI(attribute), provider);

		// The owner FQN comes from the general generator for the attribute's container, so it
		// follows whatever naming that container's type uses.
		String ownerFqn = fqnGenerator.generateFqn(attribute.eContainer(), translationProvider);

		QualifiedName fqn = qualifiedNameConverter.toQualifiedName(ownerFqn);

		// For example, owner segments [X, Y] with translated name "list" give [X, Y, "Attributes",
		// "List", "ExtInfo"], which the converter turns back into a string.
		return qualifiedNameConverter
				.toString(fqn.append("Attributes").append(StringUtils.capitalize(name)).append("ExtInfo"));
	}

}
