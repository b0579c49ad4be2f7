// Stand-in for the host IDE's model: a metadata object: a name and a synonym (language code to text).
package com._1c.g5.v8.dt.metadata.mdclass;

import com._1c.g5.v8.dt.mcore.NamedElement;

public interface MdObject
    extends NamedElement
{
}
