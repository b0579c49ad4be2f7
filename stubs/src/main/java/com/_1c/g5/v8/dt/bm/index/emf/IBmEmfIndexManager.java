// Stand-in for the host IDE: hands out the object index of each project.
package com._1c.g5.v8.dt.bm.index.emf;

import org.eclipse.core.resources.IProject;

public interface IBmEmfIndexManager
{
    IBmEmfIndexProvider getEmfIndexProvider(IProject project);
}
