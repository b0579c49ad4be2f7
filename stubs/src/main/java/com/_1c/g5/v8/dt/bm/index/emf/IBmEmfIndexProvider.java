// Stand-in for the host IDE: the index of one project's model objects.
package com._1c.g5.v8.dt.bm.index.emf;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.xtext.naming.QualifiedName;
import org.eclipse.xtext.resource.IEObjectDescription;

public interface IBmEmfIndexProvider
{
    /** Objects of the type (or a subtype) whose FQN equals the name. */
    Iterable<IEObjectDescription> getEObjectIndexByType(EClass type, QualifiedName name, boolean ignoreCase);
}
