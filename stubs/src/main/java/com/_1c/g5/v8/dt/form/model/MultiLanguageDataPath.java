// Stand-in for the host IDE's form model: a data path in both script variants.
package com._1c.g5.v8.dt.form.model;

import org.eclipse.emf.common.util.EList;

@SuppressWarnings("unchecked")
public interface MultiLanguageDataPath
    extends AbstractDataPath
{
    default EList<AbstractDataPath> getPaths()
    {
        return (EList<AbstractDataPath>)eGet(FormPackage.Literals.MULTI_LANGUAGE_DATA_PATH__PATHS);
    }

    default int getActiveLanguage()
    {
        return (Integer)eGet(FormPackage.Literals.MULTI_LANGUAGE_DATA_PATH__ACTIVE_LANGUAGE);
    }
}
