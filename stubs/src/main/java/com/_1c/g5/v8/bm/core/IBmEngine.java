// Stand-in for the host IDE: the engine of one project's model store, which opens transactions.
package com._1c.g5.v8.bm.core;

public interface IBmEngine
{
    /** The open transaction, or null. */
    IBmTransaction getCurrentTransaction();

    IBmTransaction beginReadOnlyTransaction(boolean exclusive);
}
