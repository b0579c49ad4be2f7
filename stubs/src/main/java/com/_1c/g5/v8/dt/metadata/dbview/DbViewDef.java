// Stand-in for the host IDE's model: a database view of a metadata object (its name and fields).
package com._1c.g5.v8.dt.metadata.dbview;

import com._1c.g5.v8.dt.mcore.NamedElement;

public interface DbViewDef
    extends NamedElement
{
}
