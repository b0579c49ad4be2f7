/*
 * Decides whether an object belongs to a form model and, if so, produces a single form features
 * collector for it. An mcore object is judged by the package of the first root object in its
 * resource. A form-resource mcore element therefore counts as form content.
 */
package com.e1c.langtool.v8.dt.internal.form;

import com._1c.g5.v8.dt.form.model.FormPackage;
import com._1c.g5.v8.dt.mcore.McorePackage;
import com.e1c.langtool.collector.FeatureCollectorFactory;
import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.collector.FeatureValueCollector;
import com.e1c.langtool.collector.ICollectingParameters;
import com.e1c.langtool.v8.dt.form.FormFeaturesCollector;
import com.google.common.collect.Sets;

import java.util.Set;
import java.util.function.BiConsumer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

/**
 * Фабрика сборщиков локализуемых свойств для объектов формы (включая объекты mcore, лежащие в ресурсе формы).
 */
public class FormFeatureCollectorFactory implements FeatureCollectorFactory
{
    
    @Override
    public boolean isSupport(Object object)
    {
        // Non-EObject targets, including null, are rejected at once.
        if (!(object instanceof EObject))
            return false;
        
        EObject eObject = (EObject) object;
        EPackage eObjectEPackage = eObject.eClass().getEPackage();
        
        // Example: an mcore element stored in a form resource has the form object as its first
        // root, so the form package is compared instead. An mcore object with no resource, or with
        // an empty resource, keeps its own package and is rejected.
        if (eObjectEPackage.equals(McorePackage.eINSTANCE) //
                && (eObject.eResource() != null) //
                && !eObject.eResource().getContents().isEmpty())
        {
            EObject topEObject = eObject.eResource().getContents().get(0);
            eObjectEPackage = topEObject.eClass().getEPackage();
        }

        return eObjectEPackage.equals(FormPackage.eINSTANCE);
    }
    
    @Override
    public Set<FeatureValueCollector> createCollectors(Object target, ICollectingParameters settings,
        BiConsumer<Object, FeatureValue> addAction)
    {
        // Unsupported targets get an empty mutable set instead of null, so callers can iterate or
        // add to it.
        if (!isSupport(target))
            return Sets.newHashSet();
        
        // The result holds exactly one collector, which is built for the whole target object.
        Set<FeatureValueCollector> result = Sets.newLinkedHashSet();
        result.add(FormFeaturesCollector.create((EObject) target, settings, addAction));
        return result;
    }
}
