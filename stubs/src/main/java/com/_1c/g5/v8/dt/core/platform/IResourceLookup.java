// Stand-in for the host IDE: finds the workspace file and project an object was loaded from.
package com._1c.g5.v8.dt.core.platform;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

public interface IResourceLookup
{
    IFile getPlatformResource(EObject object);

    IProject getProject(EObject object);
}
