// Stand-in for the translation core: an immutable FeatureKey of segments, e.g. "Item.Description.Title".
package com.e1c.langtool.collector;

import java.util.ArrayList;
import java.util.List;

public final class SegmentFeatureKey
    implements FeatureKey
{
    public static final SegmentFeatureKey EMPTY = new SegmentFeatureKey(List.of());

    private final List<String> segments;

    private SegmentFeatureKey(List<String> segments)
    {
        this.segments = List.copyOf(segments);
    }

    @Override
    public FeatureKey append(String segment)
    {
        return append(List.of(segment));
    }

    @Override
    public FeatureKey append(FeatureKey key)
    {
        return key == null ? this : append(key.getSegments());
    }

    private FeatureKey append(List<String> tail)
    {
        List<String> result = new ArrayList<>(segments);
        result.addAll(tail);
        return new SegmentFeatureKey(result);
    }

    @Override
    public List<String> getSegments()
    {
        return segments;
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof SegmentFeatureKey && ((SegmentFeatureKey)obj).segments.equals(segments);
    }

    @Override
    public int hashCode()
    {
        return segments.hashCode();
    }

    @Override
    public String toString()
    {
        return String.join(".", segments); //$NON-NLS-1$
    }
}
