// Stand-in for the host IDE: looks objects up by type and FQN by scanning the project's loaded files.
package com._1c.g5.v8.dt.bm.index.emf;

import com._1c.g5.v8.dt.core.platform.BmModelManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.naming.IQualifiedNameProvider;
import org.eclipse.xtext.naming.QualifiedName;
import org.eclipse.xtext.resource.EObjectDescription;
import org.eclipse.xtext.resource.IEObjectDescription;

/**
 * Each lookup walks every object in every resource the project's ResourceSet has loaded and
 * compares whole FQNs, so it finds only objects from loaded files and builds a fresh list on every
 * call, unlike the host IDE's index, which answers from stored entries.
 */
public class BmEmfIndexManager
    implements IBmEmfIndexManager
{
    private final BmModelManager modelManager;

    private final IQualifiedNameProvider nameProvider;

    public BmEmfIndexManager(BmModelManager modelManager, IQualifiedNameProvider nameProvider)
    {
        this.modelManager = modelManager;
        this.nameProvider = nameProvider;
    }

    @Override
    public IBmEmfIndexProvider getEmfIndexProvider(IProject project)
    {
        return (type, name, ignoreCase) -> {
            List<IEObjectDescription> result = new ArrayList<>();
            for (Resource resource : new ArrayList<>(modelManager.getResourceSet(project).getResources()))
            {
                for (var i = EcoreUtil.<EObject>getAllContents(resource, false); i.hasNext();)
                {
                    EObject object = i.next();
                    QualifiedName fqn = type.isInstance(object) ? nameProvider.getFullyQualifiedName(object) : null;
                    if (fqn != null && (ignoreCase ? fqn.equalsIgnoreCase(name) : fqn.equals(name)))
                        result.add(EObjectDescription.create(fqn, object));
                }
            }
            return result;
        };
    }
}
