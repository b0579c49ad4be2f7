// Stand-in for the translation core: collecting parameters set by the caller (all on by default).
package com.e1c.langtool.collector;

public class CollectingParameters
    implements ICollectingParameters
{
    private boolean modelStrings = true;

    private boolean interfaceStrings = true;

    private boolean childObjects = true;

    @Override
    public boolean isCollectModelStrings()
    {
        return modelStrings;
    }

    public void setCollectModelStrings(boolean value)
    {
        modelStrings = value;
    }

    @Override
    public boolean isCollectInterfaceStrings()
    {
        return interfaceStrings;
    }

    public void setCollectInterfaceStrings(boolean value)
    {
        interfaceStrings = value;
    }

    @Override
    public boolean isCollectChildObjects()
    {
        return childObjects;
    }

    public void setCollectChildObjects(boolean value)
    {
        childObjects = value;
    }
}
