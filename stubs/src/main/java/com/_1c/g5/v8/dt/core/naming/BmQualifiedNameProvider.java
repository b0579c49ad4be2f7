// Stand-in for the host IDE: FQNs of model objects. A top metadata object is "<EClass name>.<name>"
// (Catalog.Goods); a nested one is its parent's FQN + keyword + name, the keyword being its EClass
// name without a leading "Basic" or top-object type (BasicForm -> Form, CatalogAttribute -> Attribute);
// any other top object (a form model) takes the FQN of its file's place (bmGetFqn).
package com._1c.g5.v8.dt.core.naming;

import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.dt.metadata.mdclass.MdObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.naming.IQualifiedNameProvider;
import org.eclipse.xtext.naming.QualifiedName;

public class BmQualifiedNameProvider
    extends IQualifiedNameProvider.AbstractImpl
{
    @Override
    public QualifiedName getFullyQualifiedName(EObject object)
    {
        if (object instanceof MdObject)
        {
            String name = ((MdObject)object).getName();
            EObject parent = object.eContainer();
            while (parent != null && !(parent instanceof MdObject))
                parent = parent.eContainer();
            if (name == null)
                return null;
            if (parent == null)
                return QualifiedName.create(object.eClass().getName(), name);
            QualifiedName parentFqn = getFullyQualifiedName(parent);
            return parentFqn == null ? null : parentFqn.append(keyword(object)).append(name);
        }
        if (object instanceof IBmObject && ((IBmObject)object).bmIsTop())
        {
            String fqn = ((IBmObject)object).bmGetFqn();
            return fqn == null ? null : QualifiedName.create(fqn.split("\\."));
        }
        return null;
    }

    /** The type word of a nested metadata object in its FQN. */
    public static String keyword(EObject object)
    {
        String className = object.eClass().getName();
        String topClassName = EcoreUtil.getRootContainer(object).eClass().getName();
        if (className.startsWith("Basic"))
            return className.substring(5);
        return className.startsWith(topClassName) && className.length() > topClassName.length()
            ? className.substring(topClassName.length()) : className;
    }
}
