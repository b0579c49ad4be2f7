// Stand-in for the translation core: waits for the derived data of an object (here: until its resource is
// loaded; the IDE computes nothing further).
package com.e1c.langtool.v8.dt;

import com._1c.g5.v8.dt.core.platform.IDerivedDataManagerProvider;
import com._1c.g5.v8.dt.core.platform.IResourceLookup;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public final class DerivedDataUtils
{
    /** The derived data segments of a managed form. */
    public static final List<String> MD_FORM_SEGMENTS = List.of("FORM_STRUCTURE", "FORM_PROPERTY_INFOS"); //$NON-NLS-1$ //$NON-NLS-2$

    private DerivedDataUtils()
    {
    }

    public interface IDerivedDataAttr
    {
        EObject getObject();

        long getTimeout();

        List<String> getSegments();
    }

    public record DerivedDataAttr(EObject getObject, long getTimeout, List<String> getSegments)
        implements IDerivedDataAttr
    {
    }

    /** True once the object is loaded, false for a proxy or when the timeout (ms) passes first. */
    public static boolean waitComputation(IDerivedDataManagerProvider provider, IResourceLookup resourceLookup,
        IDerivedDataAttr attr)
    {
        EObject object = attr.getObject();
        long deadline = System.currentTimeMillis() + attr.getTimeout();
        while (object != null && object.eResource() != null && !object.eResource().isLoaded())
        {
            if (System.currentTimeMillis() > deadline)
                return false;
            try
            {
                Thread.sleep(10);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return object != null && !object.eIsProxy();
    }
}
