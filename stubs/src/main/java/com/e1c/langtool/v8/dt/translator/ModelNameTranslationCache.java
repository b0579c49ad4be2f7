// Stand-in for the translation core: the core's session cache of translated model names by object URI.
package com.e1c.langtool.v8.dt.translator;

import com.google.inject.Provider;

import org.eclipse.emf.common.util.URI;

public class ModelNameTranslationCache
    extends AbstractStringTranslationCache
{
    @Override
    public void init(IProjectTranslationProvider translationProvider)
    {
        // nothing to keep: names are computed by the callers' providers
    }

    public String getTranslation(URI uri, Provider<String> provider)
    {
        return get(String.valueOf(uri), provider);
    }
}
