// Stand-in for the host IDE's model: a field of a database view (English and Russian name, and the
// metadata object it shows).
package com._1c.g5.v8.dt.metadata.dbview;

import com._1c.g5.v8.dt.mcore.DuallyNamedElement;
import com._1c.g5.v8.dt.metadata.mdclass.MdObject;

public interface DbViewFieldFieldDef
    extends DuallyNamedElement
{
    default MdObject getMdObject()
    {
        return (MdObject)eGet(DbviewPackage.Literals.DB_VIEW_FIELD_FIELD_DEF__MD_OBJECT);
    }
}
