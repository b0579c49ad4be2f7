// Stand-in for the translation core: settings named by a feature name; equal when their names are.
package com.e1c.langtool.settings;

import com.e1c.langtool.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonFeatureSettings
    implements FeatureSettings
{
    private static final String[] FLAGS =
        { "model", "interface", "unique", "camelCase", "format", "multiLine", "preferContext" };

    private final String name;

    private final int flags;

    protected CommonFeatureSettings(String name, int flags)
    {
        this.name = StringUtils.capitalize(name);
        this.flags = flags;
    }

    @Override
    public String getName()
    {
        return name;
    }

    private boolean is(int flag)
    {
        return (flags & 1 << flag) != 0;
    }

    /** What makes two settings equal: here the name. */
    protected Object identity()
    {
        return name;
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj != null && obj.getClass() == getClass() && identity().equals(((CommonFeatureSettings)obj).identity());
    }

    @Override
    public int hashCode()
    {
        return identity().hashCode();
    }

    /** E.g. "Title [interface]". */
    @Override
    public String toString()
    {
        List<String> set = new ArrayList<>();
        for (int i = 0; i < FLAGS.length; i++)
        {
            if (is(i))
                set.add(FLAGS[i]);
        }
        return name + " " + set; //$NON-NLS-1$
    }

    /** Flag setters shared by the builders; B is the builder, S what it builds. */
    public abstract static class AbstractBuilder<B extends AbstractBuilder<B, S>, S>
    {
        protected int flags;

        public B setModel()
        {
            return set(0);
        }

        public B setInterface()
        {
            return set(1);
        }

        public B setUnique()
        {
            return set(2);
        }

        public B setCamelCase()
        {
            return set(3);
        }

        public B setFormat()
        {
            return set(4);
        }

        public B setMultiLine()
        {
            return set(5);
        }

        public B setPreferContext()
        {
            return set(6);
        }

        @SuppressWarnings("unchecked")
        private B set(int flag)
        {
            flags |= 1 << flag;
            return (B)this;
        }

        public abstract S build();
    }

    public static class Builder
        extends AbstractBuilder<Builder, FeatureSettings>
    {
        private String feature;

        public Builder setFeature(String feature)
        {
            this.feature = feature;
            return this;
        }

        @Override
        public FeatureSettings build()
        {
            return new CommonFeatureSettings(feature, flags);
        }
    }
}
