// Stand-in for the translation core: metadata helpers: choice filter prefixes and metadata FQNs.
package com.e1c.langtool.v8.dt.md;

import com._1c.g5.v8.dt.core.naming.BmQualifiedNameProvider;
import com._1c.g5.v8.dt.metadata.mdclass.MdObject;
import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;

import java.util.function.Function;

import org.eclipse.emf.ecore.EObject;

public final class MdTranslateUtil
{
    private MdTranslateUtil()
    {
    }

    /** The prefix of a choice parameter filtering by a field: "Filter." or "Отбор.". */
    public static String getFilterPreffix(ScriptVariant scriptVariant)
    {
        return scriptVariant == ScriptVariant.RUSSIAN ? "Отбор." : "Filter."; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** A metadata object's FQN by the names given, e.g. "Catalog.Goods.Attribute.Price"; null for others. */
    public static String getFqn(EObject object, Function<MdObject, String> names)
    {
        if (!(object instanceof MdObject))
            return null;
        if (object.eContainer() == null)
            return object.eClass().getName() + "." + names.apply((MdObject)object); //$NON-NLS-1$
        String parent = getFqn(object.eContainer(), names);
        return parent == null ? null
            : parent + "." + BmQualifiedNameProvider.keyword(object) + "." + names.apply((MdObject)object); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
