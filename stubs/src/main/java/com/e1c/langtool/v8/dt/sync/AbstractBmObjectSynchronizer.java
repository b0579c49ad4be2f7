// Stand-in for the translation core: base of the synchronizers of top objects (extension point
// com.e1c.langtool.synchronizers): copies a source top object through the subclass's copier and stores the
// copy in the target project, in an XMI file at the path of its translated FQN.
package com.e1c.langtool.v8.dt.sync;

import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.bm.core.IBmPlatformTransaction;
import com._1c.g5.v8.bm.core.IBmTransaction;
import com._1c.g5.v8.dt.core.filesystem.IQualifiedNameFilePathConverter;
import com._1c.g5.v8.dt.core.platform.IBmModelManager;
import com._1c.g5.v8.dt.platform.version.Version;
import com.e1c.langtool.v8.dt.sync.naming.TranslatedTopObjectFqnGenerator;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;
import com.google.inject.Inject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public abstract class AbstractBmObjectSynchronizer
{
    @Inject
    protected IBmModelManager modelManager;

    @Inject
    protected IQualifiedNameFilePathConverter qualifiedNameFilePathConverter;

    @Inject
    protected TranslatedTopObjectFqnGenerator topObjectFqnGenerator;

    protected abstract BmObjectCopier createNewCopier(IProject project, IBmPlatformTransaction transaction,
        IBmObject source, IProjectTranslationProvider translationProvider, IProject targetProject,
        Version languageToolVersion);

    /** Copies the source into the target project, saves it at platform:/resource/<target>/<its file path>. */
    public EObject synchronize(IBmObject source, IProjectTranslationProvider translationProvider, Version version)
    {
        IProject target = translationProvider.getProject().getProject();
        IBmTransaction transaction = source.bmGetTransaction();
        EObject copy = createNewCopier(translationProvider.getProject().getSourceProject().getProject(),
            transaction instanceof IBmPlatformTransaction ? (IBmPlatformTransaction)transaction : null, source,
            translationProvider, target, version).copy();
        String fqn = topObjectFqnGenerator.generateFqn(source, translationProvider);
        if (fqn != null)
        {
            ResourceSet resourceSet = new ResourceSetImpl();
            resourceSet.getURIConverter().getURIMap().put(URI.createPlatformResourceURI(target.getName() + "/", true), //$NON-NLS-1$
                URI.createFileURI(target.getLocation().toOSString() + "/")); //$NON-NLS-1$
            Resource resource = new XMIResourceImpl(URI.createPlatformResourceURI(
                target.getName() + "/" + qualifiedNameFilePathConverter.getFilePath(fqn), true)); //$NON-NLS-1$
            resourceSet.getResources().add(resource);
            resource.getContents().add(copy);
            try
            {
                resource.save(Map.of(XMLResource.OPTION_ENCODING, "UTF-8")); //$NON-NLS-1$
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
        }
        return copy;
    }
}
