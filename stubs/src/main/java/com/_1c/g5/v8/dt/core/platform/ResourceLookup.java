// Stand-in for the host IDE: finds an object's workspace file and project from its resource's
// platform:/resource/<project>/<path> URI; the project folder comes from the ResourceSet's URI map.
package com._1c.g5.v8.dt.core.platform;

import java.nio.file.Paths;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.LocalProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.URIConverter;

public class ResourceLookup
    implements IResourceLookup
{
    @Override
    public IFile getPlatformResource(EObject object)
    {
        IProject project = getProject(object);
        if (project == null)
            return null;
        URI uri = object.eResource().getURI();
        return project.getFile(URI.decode(String.join("/", uri.segmentsList().subList(2, uri.segmentCount()))));
    }

    @Override
    public IProject getProject(EObject object)
    {
        Resource resource = object == null ? null : object.eResource();
        if (resource == null || !resource.getURI().isPlatformResource() || resource.getURI().segmentCount() < 2)
            return null;
        URIConverter converter =
            resource.getResourceSet() == null ? URIConverter.INSTANCE : resource.getResourceSet().getURIConverter();
        URI folder = converter.normalize(URI.createPlatformResourceURI(resource.getURI().segment(1) + "/", false));
        // With no file URI for the project folder in the ResourceSet's URI map, this gives null,
        // where the host IDE finds the project through the Eclipse workspace.
        return folder.isFile() ? new LocalProject(Paths.get(folder.toFileString())) : null;
    }
}
