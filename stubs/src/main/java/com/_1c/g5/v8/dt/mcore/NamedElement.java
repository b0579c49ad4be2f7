// Stand-in for the host IDE's model: an element with a name.
package com._1c.g5.v8.dt.mcore;

import com._1c.g5.v8.bm.core.IBmObject;

public interface NamedElement
    extends IBmObject
{
    default String getName()
    {
        return (String)eGet(McorePackage.Literals.NAMED_ELEMENT__NAME);
    }

    default void setName(String name)
    {
        eSet(McorePackage.Literals.NAMED_ELEMENT__NAME, name);
    }
}
