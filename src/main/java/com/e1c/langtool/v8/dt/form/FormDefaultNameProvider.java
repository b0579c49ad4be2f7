/*
 * Decides whether a form element's name was built from the form's default naming pattern and, if
 * so, rebuilds it for the project's script variant instead of translating it as free text.
 * isSupported accepts only objects that are both FormVisualEntity and NamedElement.
 * isComputedString strips the English or Russian default name from the element name and treats the
 * name as computed when the remainder is empty, equals the container's name, or is one of the two
 * form prefixes. computeTranslatedString strips the name the same way, swaps in the default name
 * for the project's script variant, and replaces a remainder that matches the parent's name with
 * the parent's translation.
 */
package com.e1c.langtool.v8.dt.form;

import com._1c.g5.v8.dt.form.model.FormVisualEntity;
import com._1c.g5.v8.dt.form.service.naming.IFormObjectDefaultNameProvider;
import com._1c.g5.v8.dt.mcore.NamedElement;
import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.v8.dt.settings.McoreFeatureSettings;
import com.e1c.langtool.v8.dt.translator.IComputedStringFeatureTranslationProvider;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;
import com.google.inject.Inject;

import java.util.Optional;

import org.eclipse.emf.ecore.EObject;

public class FormDefaultNameProvider
    implements IComputedStringFeatureTranslationProvider
{

    /**
     * Remainders that still count as computed once the default name is stripped; in
     * computeTranslatedString only the Russian one is rewritten, to the English prefix.
     */
    private static final String DEFAULT_FORM_PREFIX = "Form"; //$NON-NLS-1$
    private static final String DEFAULT_FORM_PREFIX_RU = "Форма";//$NON-NLS-1$
    
    @Inject
    private IFormObjectDefaultNameProvider formObjectDefaultNameProvider;

    @Override
    public boolean isSupported(EObject object)
    {
        // Both types are required because the other methods cast to FormVisualEntity to get
        // default names and read the name through NamedElement.
        if (object instanceof FormVisualEntity && object instanceof NamedElement)
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean isComputedString(EObject object, EFeatureSettings stringFeature)
    {
        if (object instanceof NamedElement 
            && stringFeature.equals(McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME))
        {
            // Default names for both script variants are fetched because the name may have been
            // generated under either one; English is tested first, so a name containing both loses
            // only the English part.
            String defaultName = formObjectDefaultNameProvider.getDefaultName((FormVisualEntity)object,
                ScriptVariant.ENGLISH);
            String defaultNameRu = formObjectDefaultNameProvider.getDefaultName((FormVisualEntity)object,
                ScriptVariant.RUSSIAN);
            String name = ((NamedElement) object).getName();
            if (name.contains(defaultName))
            {
                // replace removes every occurrence, not just a leading one, so the remainder is
                // whatever text lies outside the default name.
                name = name.replace(defaultName, "");//$NON-NLS-1$
            }
            else if (name.contains(defaultNameRu))
            {
                name = name.replace(defaultNameRu, "");//$NON-NLS-1$
            }
            else
            {
                return false;
            }
            // With a default name of "Button", a name of "Button" leaves an empty remainder and
            // counts as computed, while "Button1" leaves "1" and fails every check below.
            if (StringUtils.isNullOrEmpty(name))
            {
                return true;
            }
            // A remainder equal to the container's name means the name was built as parent name
            // plus default name, e.g. "OrdersButton" under a parent named "Orders".
            EObject parent = object.eContainer();
            if (parent instanceof NamedElement
                && name.equals(((NamedElement)parent).getName()))
            {
                return true;
            }
            if (name.equals(DEFAULT_FORM_PREFIX_RU)
                || name.equals(DEFAULT_FORM_PREFIX))
            {
                // Форма, Form
                return true;
            }
        }
        return false;
    }

    @Override
    public String computeTranslatedString(EObject object, EFeatureSettings stringFeature,
        IProjectTranslationProvider translationProvider, TranslateLanguage language)
    {
        // Names are rebuilt only when the project changes its default language; otherwise null is
        // returned, the same result as for objects this method does not handle.
        if (!translationProvider.getProject().isChangeDefaultLanguage())
        {
            return null;
        }
        if (object instanceof NamedElement 
            && stringFeature.equals(McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME))
        {
            String defaultName = formObjectDefaultNameProvider.getDefaultName((FormVisualEntity)object,
                ScriptVariant.ENGLISH);
            String defaultNameRu = formObjectDefaultNameProvider.getDefaultName((FormVisualEntity)object,
                ScriptVariant.RUSSIAN);
            // Target default name, taken from the project's script variant, which replaces
            // whichever default name is found.
            String newDefaultName = formObjectDefaultNameProvider.getDefaultName((FormVisualEntity)object,
                translationProvider.getProject().getScriptVariant());
            String name = ((NamedElement)object).getName();
            // name becomes the stripped remainder, while newName keeps the full name with the
            // default name swapped.
            String newName = name;
            if (name.contains(defaultName))
            {
                name = name.replace(defaultName, ""); //$NON-NLS-1$
                newName = newName.replace(defaultName, newDefaultName);
            }
            else if (name.contains(defaultNameRu))
            {
                name = name.replace(defaultNameRu, ""); //$NON-NLS-1$
                newName = newName.replace(defaultNameRu, newDefaultName);
            }
            else
            {
                // Unlike the null results, a name without any default name is returned unchanged.
                return name;
            }
            
            EObject parent = object.eContainer();
            // The emptiness check matters because String.replace with an empty target would insert
            // the replacement between every character of newName.
            if (StringUtils.isNotEmpty(name)
                && parent instanceof NamedElement
                    && name.equals(((NamedElement)parent).getName()))
            {
                // Without a translation of the parent's name, the parent's current name is kept.
                Optional<String> trans = translationProvider.getOptionalTranslation(parent,
                    McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME, language);
                // With English default "Button", target default "Btn", name "OrdersButton" and a
                // parent translation "Sales", newName goes from "OrdersBtn" to "SalesBtn".
                newName = newName.replace(name, trans.orElse(((NamedElement)parent).getName()));
            }
            else if (name.equals(DEFAULT_FORM_PREFIX_RU))
            {
                // Форма
                newName = newName.replace(name, DEFAULT_FORM_PREFIX);
            }
            // Any other remainder keeps only the default-name swap.
            return newName;
        }
        return null;
    }

}
