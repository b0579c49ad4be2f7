// Stand-in for the host IDE's model: the data composition core package (presentations).
package com._1c.g5.v8.dt.dcs.model.core;

import static com._1c.g5.v8.dt.mcore.StandInEPackage.eClassOf;
import static com._1c.g5.v8.dt.mcore.StandInEPackage.referenceOf;

import com._1c.g5.v8.bm.core.BmObjectImpl;
import com._1c.g5.v8.dt.mcore.StandInEPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface DcsPackage
    extends EPackage
{
    String eNS_URI = "http://standin.v8.dt/dcs/core";

    DcsPackage eINSTANCE = new Impl();

    interface Literals
    {
        EClass PRESENTATION = eClassOf(eINSTANCE, "Presentation");
        EReference PRESENTATION__VALUE = referenceOf(PRESENTATION, "value");
    }

    class Impl
        extends StandInEPackage
        implements DcsPackage
    {
        Impl()
        {
            super("dcscore", eNS_URI);
            map(cls("Presentation", PresentationImpl::new), "value");
        }
    }

    class PresentationImpl
        extends BmObjectImpl
        implements Presentation
    {
        PresentationImpl(EClass eClass)
        {
            super(eClass);
        }
    }
}
