// Stand-in for the translation core: a synchronization run of model objects, with its translations.
package com.e1c.langtool.v8.dt.sync;

import com.e1c.langtool.sync.SyncSession;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;

public record BmSyncSession(IProjectTranslationProvider getTranslationProvider)
    implements SyncSession
{
}
