// Stand-in for the host IDE's form model: settings of a dendrogram attribute.
package com._1c.g5.v8.dt.form.model;

public interface DendrogramExtInfo
    extends FormAttributeExtInfo
{
}
