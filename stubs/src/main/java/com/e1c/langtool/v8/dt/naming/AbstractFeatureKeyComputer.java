// Stand-in for the translation core: base of the key computers (extension point com.e1c.langtool.keyComputers)
// with the generic rules: a list member is keyed by its container's key, feature and index, a single value
// by its container's key.
package com.e1c.langtool.v8.dt.naming;

import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.collector.SegmentFeatureKey;
import com.e1c.langtool.common.StringUtils;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class AbstractFeatureKeyComputer
{
    public abstract boolean isSupported(EObject object);

    /** The object's key, or null when it has none. */
    public abstract FeatureKey computeFqn(EObject object);

    protected FeatureKey toFeatureKey(String segment)
    {
        return SegmentFeatureKey.EMPTY.append(segment);
    }

    protected FeatureKey computeListOrParent(EObject object)
    {
        EStructuralFeature feature = object.eContainingFeature();
        return feature != null && feature.isMany() ? _computeListFqn(object) : computeContainerKey(object);
    }

    /** Container key + capitalized feature + index, e.g. "Item.Kind.ChoiceList.0". */
    protected FeatureKey _computeListFqn(EObject object)
    {
        FeatureKey result = _computeParentFeatureFqn(object);
        EStructuralFeature feature = object.eContainingFeature();
        if (result != null && feature != null && feature.isMany())
            result = result.append(String.valueOf(((List<?>)object.eContainer().eGet(feature)).indexOf(object)));
        return result;
    }

    /** Container key + capitalized feature, e.g. "Item.Kind.Role". */
    protected FeatureKey _computeParentFeatureFqn(EObject object)
    {
        FeatureKey result = computeContainerKey(object);
        EStructuralFeature feature = object.eContainingFeature();
        return result == null || feature == null ? result : result.append(StringUtils.capitalize(feature.getName()));
    }

    /** The key of the object's container; a root object's container key is empty. */
    protected FeatureKey computeContainerKey(EObject object)
    {
        return object.eContainer() == null ? SegmentFeatureKey.EMPTY : computeFqn(object.eContainer());
    }
}
