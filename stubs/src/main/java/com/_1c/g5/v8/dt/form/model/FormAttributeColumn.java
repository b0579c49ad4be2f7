// Stand-in for the host IDE's form model: a column of a tabular form attribute.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.dt.mcore.NamedElement;

public interface FormAttributeColumn
    extends NamedElement, Titled
{
}
