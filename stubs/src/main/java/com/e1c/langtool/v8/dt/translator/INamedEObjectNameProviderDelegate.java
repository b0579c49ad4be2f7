// Stand-in for the translation core: names and translates objects of some classes (extension point
// com.e1c.langtool.namedObjectNameProviders).
package com.e1c.langtool.v8.dt.translator;

import java.util.Collection;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public interface INamedEObjectNameProviderDelegate
    extends INamedEObjectNameProvider
{
    String getName(EObject object);

    Collection<EClass> getSupportEClass();
}
