// Stand-in for the host IDE's model: a metadata form of an object; its form reference points to the form model.
package com._1c.g5.v8.dt.metadata.mdclass;

public interface BasicForm
    extends AbstractForm
{
}
