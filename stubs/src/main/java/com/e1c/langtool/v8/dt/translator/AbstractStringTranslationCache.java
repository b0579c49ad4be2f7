// Stand-in for the translation core: a session cache of strings by key, computed on a miss.
package com.e1c.langtool.v8.dt.translator;

import com.google.inject.Provider;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractStringTranslationCache
    implements SessionCache
{
    private final Map<String, String> cache = new HashMap<>();

    public synchronized String get(String key)
    {
        return cache.get(key);
    }

    /** The cached string, else the provider's, stored when not null. */
    public synchronized String get(String key, Provider<String> provider)
    {
        String value = cache.get(key);
        if (value == null)
        {
            value = provider.get();
            if (value != null)
                cache.put(key, value);
        }
        return value;
    }

    public synchronized void remove(String key)
    {
        cache.remove(key);
    }

    @Override
    public synchronized void clear()
    {
        cache.clear();
    }
}
