// Stand-in for the host IDE: a project, i.e. a folder whose name is the project name.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

public interface IProject
    extends IResource
{
    IFile getFile(IPath projectRelativePath);

    IFile getFile(String projectRelativePath);
}
