// Stand-in for the host IDE: the part of the model store that belongs to one project.
package com._1c.g5.v8.bm.core;

import org.eclipse.core.resources.IProject;

public interface IBmNamespace
{
    IProject getProject();
}
