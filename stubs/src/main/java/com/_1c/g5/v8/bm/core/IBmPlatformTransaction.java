// Stand-in for the host IDE: a transaction over the model store as the platform hands it to synchronizers.
package com._1c.g5.v8.bm.core;

public interface IBmPlatformTransaction
    extends IBmTransaction
{
}
