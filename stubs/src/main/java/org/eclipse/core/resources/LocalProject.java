// Stand-in for the host IDE: the workspace's project and file objects over a folder on disk
// (java.nio); the project's name is the folder's name.
package org.eclipse.core.resources;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

public class LocalProject
    implements IProject
{
    private final java.nio.file.Path folder;

    public LocalProject(java.nio.file.Path folder)
    {
        this.folder = folder.toAbsolutePath().normalize();
    }

    @Override
    public String getName()
    {
        return folder.getFileName().toString();
    }

    @Override
    public IPath getFullPath()
    {
        return Path.ROOT.append(getName());
    }

    @Override
    public IPath getProjectRelativePath()
    {
        return Path.EMPTY;
    }

    @Override
    public IPath getLocation()
    {
        return Path.fromOSString(folder.toString());
    }

    @Override
    public IProject getProject()
    {
        return this;
    }

    @Override
    public boolean exists()
    {
        // Checks the disk, whereas Eclipse's exists() reports the workspace resource tree.
        return Files.isDirectory(folder);
    }

    @Override
    public IFile getFile(IPath projectRelativePath)
    {
        return new LocalFile(this, projectRelativePath.makeRelative());
    }

    @Override
    public IFile getFile(String projectRelativePath)
    {
        return getFile(new Path(projectRelativePath));
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof LocalProject && ((LocalProject)obj).folder.equals(folder);
    }

    @Override
    public int hashCode()
    {
        return folder.hashCode();
    }

    @Override
    public String toString()
    {
        return getFullPath().toString();
    }

    private static final class LocalFile
        implements IFile
    {
        private final LocalProject project;

        private final IPath path;

        LocalFile(LocalProject project, IPath path)
        {
            this.project = project;
            this.path = path;
        }

        private java.nio.file.Path file()
        {
            return project.folder.resolve(path.toString());
        }

        @Override
        public String getName()
        {
            return path.lastSegment();
        }

        @Override
        public IPath getFullPath()
        {
            return project.getFullPath().append(path);
        }

        @Override
        public IPath getProjectRelativePath()
        {
            return path;
        }

        @Override
        public IPath getLocation()
        {
            return project.getLocation().append(path);
        }

        @Override
        public IProject getProject()
        {
            return project;
        }

        @Override
        public boolean exists()
        {
            // Like the project's exists(), this checks the disk, not a workspace tree.
            return Files.isRegularFile(file());
        }

        @Override
        public InputStream getContents() throws CoreException
        {
            try
            {
                return Files.newInputStream(file());
            }
            catch (IOException e)
            {
                throw error(e);
            }
        }

        @Override
        public void create(InputStream source, boolean force, IProgressMonitor monitor) throws CoreException
        {
            try (source)
            {
                // Unlike Eclipse, which fails on an existing file or a missing parent folder, this
                // creates missing folders and overwrites the file; force and monitor are ignored.
                Files.createDirectories(file().getParent());
                Files.copy(source, file(), StandardCopyOption.REPLACE_EXISTING);
            }
            catch (IOException e)
            {
                throw error(e);
            }
        }

        @Override
        public void setContents(InputStream source, boolean force, boolean keepHistory, IProgressMonitor monitor)
            throws CoreException
        {
            // Eclipse fails here when the file does not exist; this creates it, ignoring
            // keepHistory, force and monitor.
            create(source, force, monitor);
        }

        private CoreException error(IOException e)
        {
            return new CoreException(new Status(IStatus.ERROR, "org.eclipse.core.resources",
                "Cannot access " + getFullPath(), e));
        }

        @Override
        public boolean equals(Object obj)
        {
            return obj instanceof LocalFile && ((LocalFile)obj).project.equals(project)
                && ((LocalFile)obj).path.equals(path);
        }

        @Override
        public int hashCode()
        {
            return project.hashCode() * 31 + path.hashCode();
        }

        @Override
        public String toString()
        {
            return getFullPath().toString();
        }
    }
}
