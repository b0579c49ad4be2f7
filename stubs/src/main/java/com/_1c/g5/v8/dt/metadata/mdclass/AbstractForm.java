// Stand-in for the host IDE's model: a metadata form with its module.
package com._1c.g5.v8.dt.metadata.mdclass;

public interface AbstractForm
    extends MdObject
{
}
