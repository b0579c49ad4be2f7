// Stand-in for the translation core: one synchronization run of a source project into a target.
package com.e1c.langtool.sync;

public interface SyncSession
{
}
