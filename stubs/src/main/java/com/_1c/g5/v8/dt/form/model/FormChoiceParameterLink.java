// Stand-in for the host IDE's form model: a choice parameter link.
package com._1c.g5.v8.dt.form.model;

import com._1c.g5.v8.dt.metadata.common.AbstractChoiceParameterLink;

public interface FormChoiceParameterLink
    extends AbstractChoiceParameterLink
{
}
