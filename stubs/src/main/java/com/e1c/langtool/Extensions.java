// Stand-in for the translation core: creates the plugin.xml contributions of the core's extension points.
package com.e1c.langtool;

import com.google.common.base.Suppliers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;

public final class Extensions
{
    /** Object and file synchronizers (AbstractBmObjectSynchronizer, ReplacebleExternalPropertySynchronizer). */
    public static final String SYNCHRONIZERS_POINT_ID = "com.e1c.langtool.synchronizers"; //$NON-NLS-1$

    private Extensions()
    {
    }

    public static IConfigurationElement[] elements(String pointId)
    {
        IExtensionRegistry registry = RegistryFactory.getRegistry();
        return registry == null ? new IConfigurationElement[0] : registry.getConfigurationElementsFor(pointId);
    }

    /** A new instance of each contribution to the point, in registry order. */
    public static <T> List<T> create(String pointId, Class<T> type)
    {
        List<T> result = new ArrayList<>();
        for (IConfigurationElement element : elements(pointId))
            result.add(type.cast(create(element)));
        return result;
    }

    public static Object create(IConfigurationElement element)
    {
        try
        {
            return element.createExecutableExtension("class"); //$NON-NLS-1$
        }
        catch (CoreException e)
        {
            throw new IllegalStateException("Cannot create " + element.getAttribute("class"), e); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /** The contributions, created on first use and then kept. */
    public static <T> Supplier<List<T>> lazy(String pointId, Class<T> type)
    {
        return Suppliers.memoize(() -> create(pointId, type));
    }
}
