// Stand-in for the host IDE's wiring library: a Guice module whose bindings can point at OSGi services,
// looked up through the plug-in's bundle context each time one is injected.
package com._1c.g5.wiring;

import com.google.inject.Binder;
import com.google.inject.Module;
import com.google.inject.Provider;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public abstract class AbstractServiceAwareModule
    implements Module
{
    private final Plugin plugin;

    private Binder binder;

    protected AbstractServiceAwareModule(Plugin plugin)
    {
        this.plugin = plugin;
    }

    @Override
    public final synchronized void configure(Binder binder)
    {
        this.binder = binder;
        try
        {
            doConfigure();
        }
        finally
        {
            this.binder = null;
        }
    }

    protected abstract void doConfigure();

    protected <T> ServiceBindingBuilder<T> bind(Class<T> type)
    {
        return new ServiceBindingBuilder<>(type);
    }

    public final class ServiceBindingBuilder<T>
    {
        private final Class<T> type;

        private ServiceBindingBuilder(Class<T> type)
        {
            this.type = type;
        }

        /** Binds the type to the OSGi service registered under its name, fetched on each injection. */
        public void toService()
        {
            toProvider(() -> {
                BundleContext context = plugin.getBundle().getBundleContext();
                ServiceReference<T> reference = context.getServiceReference(type);
                if (reference == null)
                    throw new IllegalStateException("No OSGi service registered for " + type.getName());
                return context.getService(reference);
            });
        }

        public void toProvider(Provider<? extends T> provider)
        {
            binder.bind(type).toProvider(provider);
        }
    }
}
