// Stand-in for the translation core: a cache living for one translation session (extension point
// com.e1c.langtool.sessionCaches); created per session and handed the session's provider.
package com.e1c.langtool.v8.dt.translator;

public interface SessionCache
{
    void init(IProjectTranslationProvider translationProvider);

    void clear();
}
