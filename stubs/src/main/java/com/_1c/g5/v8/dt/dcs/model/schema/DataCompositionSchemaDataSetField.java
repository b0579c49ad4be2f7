// Stand-in for the host IDE's model: a data set field of a schema (field name, title, role).
package com._1c.g5.v8.dt.dcs.model.schema;

import com._1c.g5.v8.dt.dcs.model.core.Presentation;

public interface DataCompositionSchemaDataSetField
    extends DataSetField
{
    default String getField()
    {
        return (String)eGet(DcsPackage.Literals.DATA_COMPOSITION_SCHEMA_DATA_SET_FIELD__FIELD);
    }

    default Presentation getTitle()
    {
        return (Presentation)eGet(DcsPackage.Literals.DATA_COMPOSITION_SCHEMA_DATA_SET_FIELD__TITLE);
    }
}
