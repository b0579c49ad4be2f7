// Stand-in for the host IDE's form model: a parameter the form is opened with.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.dt.mcore.NamedElement;

public interface FormParameter
    extends NamedElement
{
}
