// Stand-in for the host IDE's model: an event that an event handler handles.
package com._1c.g5.v8.dt.mcore;

public interface Event
    extends DuallyNamedElement
{
}
