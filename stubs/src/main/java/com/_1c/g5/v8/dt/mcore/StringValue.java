// Stand-in for the host IDE's model: a string value.
package com._1c.g5.v8.dt.mcore;

public interface StringValue
    extends Value
{
    default String getValue()
    {
        return (String)eGet(McorePackage.Literals.STRING_VALUE__VALUE);
    }
}
