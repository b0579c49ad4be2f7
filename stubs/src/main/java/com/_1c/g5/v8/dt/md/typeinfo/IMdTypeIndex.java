// Stand-in for the host IDE: service bound by the plug-in's Guice module but never called.
package com._1c.g5.v8.dt.md.typeinfo;

public interface IMdTypeIndex
{
}
