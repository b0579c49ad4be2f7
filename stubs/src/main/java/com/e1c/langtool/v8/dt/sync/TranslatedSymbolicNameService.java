// Stand-in for the translation core: a referenced object's symbolic name from the registered delegates:
// context-specific, then common; by object when resolved, by URI when a proxy. A metadata object's own
// name is its translated FQN.
package com.e1c.langtool.v8.dt.sync;

import com._1c.g5.v8.dt.metadata.mdclass.MdObject;
import com.e1c.langtool.Extensions;
import com.e1c.langtool.v8.dt.sync.naming.TranslatedTopObjectFqnGenerator;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class TranslatedSymbolicNameService
    implements ITranslatedSymbolicNameService
{
    public static final String POINT_ID = "com.e1c.langtool.symbolicNameDelegates"; //$NON-NLS-1$

    private final Supplier<List<ITranslatedSymbolicNameServiceDelegate>> delegates =
        Extensions.lazy(POINT_ID, ITranslatedSymbolicNameServiceDelegate.class);

    private final TranslatedTopObjectFqnGenerator fqnGenerator;

    public TranslatedSymbolicNameService(TranslatedTopObjectFqnGenerator fqnGenerator)
    {
        this.fqnGenerator = fqnGenerator;
    }

    @Override
    public String generateSymbolicName(EObject value, EObject container, EReference feature,
        IProjectTranslationProvider translationProvider)
    {
        if (value == null)
            return null;
        if (value.eIsProxy())
        {
            URI uri = EcoreUtil.getURI(value);
            String name = first(d -> d.convertUriToContextSpecificSymbolicName(uri, container, feature));
            return name != null ? name : first(d -> d.convertUriToCommonSymbolicName(uri));
        }
        String name = first(d -> d.generateContextSpecificSymbolicName(value, container, feature, translationProvider));
        if (name == null)
            name = first(d -> d.generateCommonSymbolicName(value, translationProvider));
        return name != null || !(value instanceof MdObject) ? name : fqnGenerator.generateFqn(value, translationProvider);
    }

    private String first(Function<ITranslatedSymbolicNameServiceDelegate, String> name)
    {
        return delegates.get().stream().map(name).filter(n -> n != null).findFirst().orElse(null);
    }
}
