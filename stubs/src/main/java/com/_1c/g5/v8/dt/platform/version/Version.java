// Stand-in for the host IDE: a platform version, a plain value passed along to copiers.
package com._1c.g5.v8.dt.platform.version;

public record Version(int major, int minor, int micro)
{
    @Override
    public String toString()
    {
        return major + "." + minor + "." + micro;
    }
}
