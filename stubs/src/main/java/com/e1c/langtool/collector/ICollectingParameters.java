// Stand-in for the translation core: which strings a collection gathers.
package com.e1c.langtool.collector;

public interface ICollectingParameters
{
    boolean isCollectModelStrings();

    boolean isCollectInterfaceStrings();

    boolean isCollectChildObjects();
}
