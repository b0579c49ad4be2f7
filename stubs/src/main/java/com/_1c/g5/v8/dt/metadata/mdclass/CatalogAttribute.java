// Stand-in for the host IDE's model: an attribute of a catalog.
package com._1c.g5.v8.dt.metadata.mdclass;

public interface CatalogAttribute
    extends MdObject
{
}
