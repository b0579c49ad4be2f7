// Stand-in for the host IDE: a workspace resource, i.e. a file or folder of a project folder on disk.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

public interface IResource
{
    String getName();

    /** "/<project>/<project-relative path>". */
    IPath getFullPath();

    IPath getProjectRelativePath();

    /** Absolute path in the local file system. */
    IPath getLocation();

    IProject getProject();

    boolean exists();
}
