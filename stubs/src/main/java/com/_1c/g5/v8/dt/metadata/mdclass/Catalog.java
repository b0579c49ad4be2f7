// Stand-in for the host IDE's model: a catalog, a top metadata object with attributes, forms and commands.
package com._1c.g5.v8.dt.metadata.mdclass;

public interface Catalog
    extends MdObject
{
}
