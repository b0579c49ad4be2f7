// Stand-in for the host IDE: tells data paths that point at form items ("Items.<item>.<property>").
package com._1c.g5.v8.dt.form.util;

import com._1c.g5.v8.dt.form.model.AbstractDataPath;

import java.util.List;

public final class DatapathUtil
{
    private DatapathUtil()
    {
    }

    public static boolean isElementDataPath(AbstractDataPath path)
    {
        List<String> segments = path.getSegments();
        return segments.size() >= 3
            && ("Items".equals(segments.get(0)) || "Элементы".equals(segments.get(0)));
    }
}
