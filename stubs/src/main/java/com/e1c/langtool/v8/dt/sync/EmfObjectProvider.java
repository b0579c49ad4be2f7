// Stand-in for the translation core: a service the plug-in binds but does not call.
package com.e1c.langtool.v8.dt.sync;

public class EmfObjectProvider
{
}
