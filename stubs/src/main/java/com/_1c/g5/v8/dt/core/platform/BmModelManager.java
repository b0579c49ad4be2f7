// Stand-in for the host IDE: the model store of each project is one EMF ResourceSet holding the
// project's src/**/*.mdo and *.form XMI files under platform:/resource/<project>/ URIs; its
// transaction is an adapter on that ResourceSet (see BmObjectImpl.bmGetTransaction).
package com._1c.g5.v8.dt.core.platform;

import com._1c.g5.v8.bm.core.BmUriUtil;
import com._1c.g5.v8.bm.core.IBmEngine;
import com._1c.g5.v8.bm.core.IBmNamespace;
import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.bm.core.IBmPlatformTransaction;
import com._1c.g5.v8.bm.core.IBmTransaction;
import com._1c.g5.v8.bm.integration.IBmModel;
import com._1c.g5.v8.dt.core.filesystem.QualifiedNameFilePathConverter;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * One store is created per project name on first request, and it loads every .mdo and .form file
 * under src at that moment. A single object serves as the model, the engine, the namespace and the
 * transaction. So beginReadOnlyTransaction ignores its exclusive argument and always returns that
 * same object. Rollback only clears the open flag, unlike the host IDE, where each transaction is
 * a separate object.
 */
public class BmModelManager
    implements IBmModelManager
{
    private final Map<String, Model> models = new ConcurrentHashMap<>();

    @Override
    public IBmModel getModel(IProject project)
    {
        return model(project);
    }

    @Override
    public IBmNamespace getBmNamespace(IProject project)
    {
        return model(project);
    }

    /** The project's loaded files (also used by the launcher and the index). */
    public ResourceSet getResourceSet(IProject project)
    {
        return model(project).resourceSet;
    }

    private Model model(IProject project)
    {
        return models.computeIfAbsent(project.getName(), name -> new Model(project));
    }

    /** One project's store: model, engine, namespace, and (as ResourceSet adapter) its transaction. */
    private static final class Model
        extends AdapterImpl
        implements IBmModel, IBmEngine, IBmNamespace, IBmPlatformTransaction
    {
        private final IProject project;

        private final ResourceSet resourceSet = new ResourceSetImpl();

        private volatile boolean open;

        Model(IProject project)
        {
            this.project = project;
            String root = project.getLocation().toOSString();
            resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("mdo",
                new XMIResourceFactoryImpl());
            resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("form",
                new XMIResourceFactoryImpl());
            resourceSet.getURIConverter().getURIMap().put(
                URI.createPlatformResourceURI(project.getName() + "/", true),
                URI.createFileURI(root + "/"));
            resourceSet.eAdapters().add(this);
            java.nio.file.Path src = Paths.get(root, "src");
            if (!Files.isDirectory(src))
                return;
            List<java.nio.file.Path> files;
            try (Stream<java.nio.file.Path> walk = Files.walk(src))
            {
                files = walk.filter(p -> p.toString().endsWith(".mdo") || p.toString().endsWith(".form"))
                    .sorted()
                    .toList();
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
            for (java.nio.file.Path file : files)
            {
                String relative = Paths.get(root).relativize(file).toString().replace('\\', '/');
                try
                {
                    resourceSet.getResource(URI.createPlatformResourceURI(project.getName() + "/" + relative, true),
                        true);
                }
                catch (RuntimeException e)
                {
                    // the resource stays in the set with its errors; the caller reports and skips it
                }
            }
        }

        @Override
        public boolean isAdapterForType(Object type)
        {
            return type == IBmTransaction.class;
        }

        @Override
        public IBmEngine getEngine()
        {
            return this;
        }

        @Override
        public IProject getProject()
        {
            return project;
        }

        @Override
        public IBmTransaction getCurrentTransaction()
        {
            return open ? this : null;
        }

        @Override
        public IBmTransaction beginReadOnlyTransaction(boolean exclusive)
        {
            open = true;
            return this;
        }

        @Override
        public void rollback()
        {
            open = false;
        }

        @Override
        public IBmObject getTopObjectByFqn(String fqn)
        {
            for (Resource resource : new ArrayList<>(resourceSet.getResources()))
            {
                if (!resource.getContents().isEmpty()
                    && fqn.equals(QualifiedNameFilePathConverter.fqnOf(resource.getURI())))
                    return (IBmObject)resource.getContents().get(0);
            }
            return null;
        }

        /** Resolves the top object by FQN, then each "/feature" or "/feature:itemName" step of the fragment. */
        @Override
        public IBmObject getObjectByUri(URI uri)
        {
            if (!project.getName().equals(uri.authority()))
                return null;
            EObject current = getTopObjectByFqn(BmUriUtil.extractTopObjectFqn(uri));
            String path = BmUriUtil.extractContainmentPath(uri);
            if (current == null || path == null || BmUriUtil.isTopObjectFragment(path))
                return (IBmObject)current;
            for (String step : path.substring(1).split("/"))
            {
                int colon = step.indexOf(':');
                EStructuralFeature feature =
                    current.eClass().getEStructuralFeature(colon < 0 ? step : step.substring(0, colon));
                if (feature == null)
                    return null;
                Object value = current.eGet(feature);
                current = colon < 0 ? (EObject)value
                    : find((List<?>)value, BmUriUtil.decodeCollectionItemId(step.substring(colon + 1)));
                if (current == null)
                    return null;
            }
            return (IBmObject)current;
        }

        private static EObject find(List<?> items, String name)
        {
            for (Object item : items)
            {
                EStructuralFeature nameFeature = ((EObject)item).eClass().getEStructuralFeature("name");
                if (nameFeature != null && name.equals(((EObject)item).eGet(nameFeature)))
                    return (EObject)item;
            }
            return null;
        }
    }
}
