// Stand-in for the host IDE: maps object FQNs to project-relative file paths and back.
package com._1c.g5.v8.dt.core.filesystem;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.xtext.naming.QualifiedName;

public interface IQualifiedNameFilePathConverter
{
    IPath getFilePath(QualifiedName fqn, EClass eClass);

    /** Project-relative path of the file holding the top object with the given FQN. */
    String getFilePath(String fqn);

    QualifiedName getFqn(IFile file);
}
