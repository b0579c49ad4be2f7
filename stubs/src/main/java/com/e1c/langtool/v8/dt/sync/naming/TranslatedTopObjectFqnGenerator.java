// Stand-in for the translation core: the translated FQN of an object from the registered delegate of its
// package; a metadata object's own is its FQN with each name replaced by its translation.
package com.e1c.langtool.v8.dt.sync.naming;

import com.e1c.langtool.Extensions;
import com.e1c.langtool.v8.dt.md.MdTranslateUtil;
import com.e1c.langtool.v8.dt.settings.McoreFeatureSettings;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;

import java.util.List;
import java.util.function.Supplier;

import org.eclipse.emf.ecore.EObject;

public class TranslatedTopObjectFqnGenerator
{
    public static final String POINT_ID = "com.e1c.langtool.topObjectFqnGeneratorDelegates"; //$NON-NLS-1$

    private final Supplier<List<BaseTranslatedTopObjectFqnGeneratorDelegate>> delegates =
        Extensions.lazy(POINT_ID, BaseTranslatedTopObjectFqnGeneratorDelegate.class);

    /** E.g. "Catalog.Товары.Attribute.Цена"; null for an object no delegate supports and not metadata. */
    public String generateFqn(EObject object, IProjectTranslationProvider translationProvider)
    {
        if (object == null)
            return null;
        for (BaseTranslatedTopObjectFqnGeneratorDelegate delegate : delegates.get())
        {
            if (delegate.isSupported(object))
                return delegate.generateFqn(object, translationProvider);
        }
        return MdTranslateUtil.getFqn(object,
            md -> translationProvider.getOptionalTranslation(md, McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME,
                translationProvider.getProject().getDefaultLanguage()).orElse(md.getName()));
    }
}
