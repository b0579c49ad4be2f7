// Stand-in for the host IDE: a transaction over the objects of one project's model store.
package com._1c.g5.v8.bm.core;

import org.eclipse.emf.common.util.URI;

public interface IBmTransaction
{
    IBmObject getObjectByUri(URI uri);

    IBmObject getTopObjectByFqn(String fqn);

    void rollback();
}
