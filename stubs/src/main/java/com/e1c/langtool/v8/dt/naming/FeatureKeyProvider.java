// Stand-in for the translation core: an object's key from the registered key computer that supports it;
// otherwise a metadata object's key is its FQN and any other object's comes from its container's (for the
// root of a query schema, from the object whose query text it was built from).
package com.e1c.langtool.v8.dt.naming;

import com._1c.g5.v8.dt.mcore.NamedElement;
import com.e1c.langtool.Extensions;
import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.collector.SegmentFeatureKey;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.v8.dt.md.MdTranslateUtil;

import java.util.List;
import java.util.function.Supplier;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class FeatureKeyProvider
    implements ITranslationFeatureKeyProvider
{
    public static final String POINT_ID = "com.e1c.langtool.keyComputers"; //$NON-NLS-1$

    private final Supplier<List<AbstractFeatureKeyComputer>> computers =
        Extensions.lazy(POINT_ID, AbstractFeatureKeyComputer.class);

    private final AbstractFeatureKeyComputer generic = new AbstractFeatureKeyComputer()
    {
        @Override
        public boolean isSupported(EObject object)
        {
            return true;
        }

        @Override
        public FeatureKey computeFqn(EObject object)
        {
            String fqn = MdTranslateUtil.getFqn(object, NamedElement::getName);
            FeatureKey key = SegmentFeatureKey.EMPTY;
            if (fqn == null)
                return computeListOrParent(object);
            for (String segment : fqn.split("\\.")) //$NON-NLS-1$
                key = key.append(segment);
            return key;
        }

        @Override
        protected FeatureKey computeContainerKey(EObject object)
        {
            if (object.eContainer() != null)
                return getKey(object.eContainer());
            EObject host = dependentHost(object);
            return host == null ? SegmentFeatureKey.EMPTY : getKey(host);
        }
    };

    /** The object a query schema was built from: its *.qldcs resource is <host file>/<host fragment>.qldcs. */
    private static EObject dependentHost(EObject root)
    {
        Resource resource = root.eResource();
        if (resource == null || resource.getResourceSet() == null || !"qldcs".equals(resource.getURI().fileExtension())) //$NON-NLS-1$
            return null;
        URI hostFile = resource.getURI().trimSegments(1);
        for (Resource candidate : resource.getResourceSet().getResources())
        {
            if (candidate != resource && hostFile.equals(candidate.getURI().trimFileExtension()))
                return candidate.getEObject(URI.decode(resource.getURI().trimFileExtension().lastSegment()));
        }
        return null;
    }

    @Override
    public FeatureKey getKey(EObject object)
    {
        if (object == null)
            return null;
        for (AbstractFeatureKeyComputer computer : computers.get())
        {
            if (computer.isSupported(object))
                return computer.computeFqn(object);
        }
        return generic.computeFqn(object);
    }
}
