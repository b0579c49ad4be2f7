// Stand-in for the host IDE: gives access to the computation of derived data (such as form segments).
package com._1c.g5.v8.dt.core.platform;

public interface IDerivedDataManagerProvider
{
}
