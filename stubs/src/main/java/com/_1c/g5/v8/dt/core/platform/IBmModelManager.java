// Stand-in for the host IDE: hands out the model store of each project.
package com._1c.g5.v8.dt.core.platform;

import com._1c.g5.v8.bm.core.IBmNamespace;
import com._1c.g5.v8.bm.integration.IBmModel;

import org.eclipse.core.resources.IProject;

public interface IBmModelManager
{
    IBmModel getModel(IProject project);

    IBmNamespace getBmNamespace(IProject project);
}
