// Stand-in for the translation core: the key of a translatable string, a list of segments printed dotted.
package com.e1c.langtool.collector;

import java.util.List;

public interface FeatureKey
{
    FeatureKey append(String segment);

    FeatureKey append(FeatureKey key);

    List<String> getSegments();
}
