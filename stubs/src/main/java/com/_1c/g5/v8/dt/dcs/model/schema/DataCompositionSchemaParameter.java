// Stand-in for the host IDE's model: a parameter of a schema (name and title).
package com._1c.g5.v8.dt.dcs.model.schema;

import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.dt.dcs.model.core.Presentation;

public interface DataCompositionSchemaParameter
    extends IBmObject
{
    default String getName()
    {
        return (String)eGet(DcsPackage.Literals.DATA_COMPOSITION_SCHEMA_PARAMETER__NAME);
    }

    default Presentation getTitle()
    {
        return (Presentation)eGet(DcsPackage.Literals.DATA_COMPOSITION_SCHEMA_PARAMETER__TITLE);
    }
}
