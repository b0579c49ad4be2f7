// Stand-in for the translation core: tells strings built from other names.
package com.e1c.langtool.emf.collector;

import com.e1c.langtool.settings.FeatureSettings;

import org.eclipse.emf.ecore.EObject;

public interface IComputedNameService
{
    boolean isComputed(EObject object, FeatureSettings settings);
}
