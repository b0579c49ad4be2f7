// Stand-in for the translation core: two values, a key and a value.
package com.e1c.langtool.common;

public record Pair<K, V>(K getKey, V getValue)
{
}
