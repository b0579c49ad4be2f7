// Stand-in for the translation core: creates the collectors for the objects it supports (extension point
// com.e1c.langtool.collectorFactories).
package com.e1c.langtool.collector;

import java.util.Set;
import java.util.function.BiConsumer;

public interface FeatureCollectorFactory
{
    boolean isSupport(Object object);

    Set<FeatureValueCollector> createCollectors(Object target, ICollectingParameters settings,
        BiConsumer<Object, FeatureValue> addAction);
}
