// Stand-in for the host IDE's model: a fixed array of values.
package com._1c.g5.v8.dt.mcore;

import org.eclipse.emf.common.util.EList;

public interface FixedArrayValue
    extends Value
{
    @SuppressWarnings("unchecked")
    default EList<Value> getValues()
    {
        return (EList<Value>)eGet(McorePackage.Literals.FIXED_ARRAY_VALUE__VALUES);
    }
}
