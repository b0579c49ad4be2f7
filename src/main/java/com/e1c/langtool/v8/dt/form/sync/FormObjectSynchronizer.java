/*
 * Supplies the form-specific pieces of BM object synchronization. It reports a fixed identifier
 * and builds a FormObjectCopier for each copy, with the target namespace taken from the target
 * project. Because the copier is built with new, its members are injected from the form plugin's
 * injector before it is returned. It can also create an unresolved proxy that points at a form's
 * module file.
 */
package com.e1c.langtool.v8.dt.form.sync;

import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.bm.core.IBmPlatformTransaction;
import com._1c.g5.v8.dt.form.model.Form;
import com._1c.g5.v8.dt.metadata.mdclass.MdClassPackage;
import com._1c.g5.v8.dt.platform.version.Version;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.v8.dt.internal.form.FormPlugin;
import com.e1c.langtool.v8.dt.sync.AbstractBmObjectSynchronizer;
import com.e1c.langtool.v8.dt.sync.BmObjectCopier;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;
import com.google.inject.Inject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.naming.IQualifiedNameProvider;
import org.eclipse.xtext.naming.QualifiedName;

public class FormObjectSynchronizer
    extends AbstractBmObjectSynchronizer
{

    private static final String ID = "com.e1c.langtool.v8.dt.form.Form"; //$NON-NLS-1$
    @Inject
    protected IQualifiedNameProvider fqnProvider;

    public String getId()
    {
        return ID;
    }

    @Override
    protected BmObjectCopier createNewCopier(IProject project,
        final IBmPlatformTransaction transaction,
        final IBmObject source,
        final IProjectTranslationProvider translationProvider,
        final IProject targetProject,
        final Version languageToolVersion)
    {
        final FormObjectCopier copier =
            new FormObjectCopier(project,
                transaction,
                source,
                translationProvider,
                modelManager.getBmNamespace(targetProject),
                languageToolVersion);
        FormPlugin.getDefault().getInjector().injectMembers(copier);
        return copier;
    }

    /**
     * The module path comes from the form's FQN plus the capitalized name of the module reference,
     * converted to a file path inside the given project. The proxy's URI is that file's platform
     * resource URI with fragment "/0". Nothing is loaded here; resolution happens later through
     * EMF.
     */
    protected EObject createModuleProxy(Form form, IProject project)
    {
        final QualifiedName formQualifiedName = fqnProvider
            .getFullyQualifiedName(form);
        final EClass eClass = MdClassPackage.Literals.ABSTRACT_FORM__MODULE
            .getEReferenceType();
        final QualifiedName bslFqn =
            formQualifiedName.append(StringUtils.capitalize(MdClassPackage.Literals.ABSTRACT_FORM__MODULE.getName()));
        final IPath filePath = qualifiedNameFilePathConverter.getFilePath(bslFqn, eClass);

        final IFile bslFile = project.getFile(filePath);

        final URI moduleUri =
            URI.createPlatformResourceURI(bslFile.getFullPath().toString(), true).appendFragment("/0"); //$NON-NLS-1$

        final EObject proxy = EcoreUtil.create(eClass);
        ((InternalEObject)proxy).eSetProxyURI(moduleUri);

        return proxy;
    }

}
