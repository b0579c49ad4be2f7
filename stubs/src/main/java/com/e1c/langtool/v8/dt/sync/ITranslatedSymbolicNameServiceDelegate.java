// Stand-in for the translation core: symbolic names of referenced objects, by object or by URI (extension
// point com.e1c.langtool.symbolicNameDelegates); null when the delegate has none.
package com.e1c.langtool.v8.dt.sync;

import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

public interface ITranslatedSymbolicNameServiceDelegate
{
    String generateCommonSymbolicName(EObject value, IProjectTranslationProvider translationProvider);

    String convertUriToCommonSymbolicName(URI targetObjectUri);

    String generateContextSpecificSymbolicName(EObject value, EObject container, EReference feature,
        IProjectTranslationProvider translationProvider);

    String convertUriToContextSpecificSymbolicName(URI targetObjectUri, EObject container, EReference feature);
}
