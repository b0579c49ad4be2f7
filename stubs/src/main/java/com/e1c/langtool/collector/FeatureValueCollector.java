// Stand-in for the translation core: collects the strings of one object when processed.
package com.e1c.langtool.collector;

import com.e1c.langtool.IBasicProcessor;

public interface FeatureValueCollector
    extends IBasicProcessor
{
}
