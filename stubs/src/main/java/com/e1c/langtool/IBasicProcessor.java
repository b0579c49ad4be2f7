// Stand-in for the translation core: a unit of work run under a progress monitor.
package com.e1c.langtool;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IBasicProcessor
{
    void process(IProgressMonitor monitor);
}
