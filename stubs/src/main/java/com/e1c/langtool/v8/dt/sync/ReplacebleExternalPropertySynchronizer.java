// Stand-in for the translation core: base of the synchronizers of files holding an object's external
// property (extension point com.e1c.langtool.synchronizers); the property file is copied as it is.
package com.e1c.langtool.v8.dt.sync;

import com._1c.g5.v8.dt.core.filesystem.IQualifiedNameFilePathConverter;
import com.e1c.langtool.platform.ITranslatedProject;
import com.e1c.langtool.platform.ITranslatingProject;
import com.e1c.langtool.sync.SyncSession;
import com.e1c.langtool.v8.dt.sync.naming.TranslatedTopObjectFqnGenerator;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;
import com.google.inject.Inject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;

public abstract class ReplacebleExternalPropertySynchronizer
{
    @Inject
    protected TranslatedTopObjectFqnGenerator topObjectFqnGenerator;

    @Inject
    protected IQualifiedNameFilePathConverter qualifiedNameFilePathConverter;

    public abstract String getId();

    /** The files written into the target for the source file (none when it is not this synchronizer's). */
    public abstract Collection<IResource> synchronize(IFile sourceFile, ITranslatingProject sourceProject,
        ITranslatedProject target, SyncSession session, IProgressMonitor monitor);

    /** Copies the source file of the owner's property to the target file. */
    protected IStatus synchronize(IFile sourceFile, EObject owner, IProject targetProject, IFile targetFile,
        BmSyncSession session, IProjectTranslationProvider translationProvider, IProgressMonitor monitor)
    {
        try (InputStream contents = sourceFile.getContents())
        {
            if (targetFile.exists())
                targetFile.setContents(contents, true, false, monitor);
            else
                targetFile.create(contents, true, monitor);
            return Status.OK_STATUS;
        }
        catch (CoreException e)
        {
            return e.getStatus();
        }
        catch (IOException e)
        {
            return Status.error("Cannot copy " + sourceFile, e); //$NON-NLS-1$
        }
    }
}
