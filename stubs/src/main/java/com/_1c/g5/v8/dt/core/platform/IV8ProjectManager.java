// Stand-in for the host IDE: hands out the configuration project settings of a project or of an object in it.
package com._1c.g5.v8.dt.core.platform;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

public interface IV8ProjectManager
{
    IV8Project getProject(IProject project);

    IV8Project getProject(EObject object);
}
