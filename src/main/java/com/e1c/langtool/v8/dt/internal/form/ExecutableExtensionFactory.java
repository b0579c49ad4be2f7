package com.e1c.langtool.v8.dt.internal.form;

import com._1c.g5.wiring.AbstractGuiceAwareExecutableExtensionFactory;
import com.google.inject.Injector;

import org.osgi.framework.Bundle;

/**
 * Class responsible for creating an instance of a class specified in plugin.xml.
 */
public class ExecutableExtensionFactory extends AbstractGuiceAwareExecutableExtensionFactory {

	/**
	 * Extension classes named in plugin.xml are loaded through the form plugin's bundle and
	 * created by its injector.
	 */
	@Override
	protected Bundle getBundle()
	{
		return FormPlugin.getDefault().getBundle();
	}

    @Override
    protected Injector getInjector() {
    	return FormPlugin.getDefault().getInjector();
    }
}
