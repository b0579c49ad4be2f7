// Stand-in for the host IDE's model: an element with an English and a Russian name.
package com._1c.g5.v8.dt.mcore;

public interface DuallyNamedElement
    extends NamedElement
{
    default String getNameRu()
    {
        return (String)eGet(McorePackage.Literals.DUALLY_NAMED_ELEMENT__NAME_RU);
    }
}
