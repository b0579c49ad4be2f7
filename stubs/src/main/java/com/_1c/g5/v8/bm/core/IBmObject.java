// Stand-in for the host IDE: an object of the IDE's model store, located by its place in its resource.
package com._1c.g5.v8.bm.core;

import org.eclipse.emf.ecore.EObject;

public interface IBmObject
    extends EObject
{
    boolean bmIsTop();

    IBmObject bmGetTopObject();

    String bmGetFqn();

    IBmTransaction bmGetTransaction();
}
