// Stand-in for the translation core: the converter manager of each project.
package com.e1c.langtool.converter;

import org.eclipse.core.resources.IProject;

public interface IConverterService
{
    IConverterManager getManager(IProject project);
}
