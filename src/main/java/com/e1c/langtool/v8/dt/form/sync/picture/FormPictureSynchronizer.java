/*
 * Maps a picture file that belongs to a form item to a file in the translated project, placed
 * under the item's translated name. synchronize matches the file's project-relative path against a
 * picture pattern, opens the owning form inside a BM transaction and uses FindFormItemCommand to
 * locate the item named in the path. It then builds the target path from the translated form
 * location and the translated item name, and hands both files to the inherited synchronize
 * overload. The target is returned only when that call reports an OK status; every early exit
 * returns an empty set.
 */
package com.e1c.langtool.v8.dt.form.sync.picture;

import com._1c.g5.v8.bm.core.BmUriUtil;
import com._1c.g5.v8.bm.core.IBmObject;
import com._1c.g5.v8.bm.core.IBmTransaction;
import com._1c.g5.v8.bm.integration.IBmModel;
import com._1c.g5.v8.dt.core.platform.IBmModelManager;
import com._1c.g5.v8.dt.form.model.Form;
import com._1c.g5.v8.dt.form.model.FormItem;
import com._1c.g5.v8.dt.form.service.item.FormItemVisitor;
import com._1c.g5.v8.dt.metadata.mdclass.MdClassPackage;
import com.e1c.langtool.common.StringUtils;
import com.e1c.langtool.platform.ITranslatedProject;
import com.e1c.langtool.platform.ITranslatingProject;
import com.e1c.langtool.platform.TranslateLanguage;
import com.e1c.langtool.sync.SyncSession;
import com.e1c.langtool.v8.dt.settings.McoreFeatureSettings;
import com.e1c.langtool.v8.dt.sync.BmSyncSession;
import com.e1c.langtool.v8.dt.sync.ReplacebleExternalPropertySynchronizer;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;
import com.google.common.collect.Sets;
import com.google.inject.Inject;

import java.util.Collection;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.xtext.naming.QualifiedName;

public class FormPictureSynchronizer extends ReplacebleExternalPropertySynchronizer
{

	private static final String ID = "com.e1c.langtool.v8.dt.form.FormPicture"; //$NON-NLS-1$

	/**
	 * This pattern is <code>src\<<u>ClassName</u>>\<<u>ID</u>>\(Forms\<<u>ID</u>>\)?Items\<<u>elem</u>>\<<u>feature</u>>.<<u>extn</u>></code>.
	 * <p>Pattern groups:</p>
	 * <dl>
	 *  <dt><em>{@link #ELEM_PATTERN_GROUP}</em></dt><dd>ID of form element.</dd>
	 *  <dt>{@code feature}</dt><dd>File name.</dd>
	 *  <dt>{@code extn}</dt><dd>File extension.</dd>
	 * </dl>
	 */
	private static final Pattern FORM_ELEMENT_PICTURE_PATTERN = Pattern.compile("(?U)" + //$NON-NLS-1$
			"^src\\\\\\w+\\\\\\w+\\\\(?:" + //$NON-NLS-1$
			"Forms\\\\\\w+\\\\" + //$NON-NLS-1$
			")?" + //$NON-NLS-1$
			"Items\\\\(?<elem>\\w+)\\\\" + //$NON-NLS-1$
			"(?<feature>\\w+)\\.(?<extn>(?i)(?:bmp|dib|rle|gif|jpg|jpeg|png|tif|ico|wmf|emf|zip|picture))$"); //$NON-NLS-1$

	private static final String ELEM_PATTERN_GROUP = "elem"; //$NON-NLS-1$

	@Inject
	private IBmModelManager modelManager;

	public FormPictureSynchronizer()
	{
	}

	@Override
	public String getId()
	{
		return ID;
	}

	@Override
	public Collection<IResource> synchronize(IFile sourceFile, ITranslatingProject sourceProject,
			ITranslatedProject target, SyncSession session, IProgressMonitor monitor)
	{
		Set<IResource> result = Sets.newLinkedHashSet();

		if (!(session instanceof BmSyncSession))
			return result;

		// Segments are joined with backslashes rather than the platform separator because the
		// pattern accepts only backslash separators; segments src, A, B, Items, E and P.png give
		// src\A\B\Items\E\P.png.
		String fileName = String.join("\\", sourceFile.getProjectRelativePath().segments()); //$NON-NLS-1$
		Matcher matcher = FORM_ELEMENT_PICTURE_PATTERN.matcher(fileName);
		if (!matcher.find())
			return result;

		IBmModel model = modelManager.getModel(sourceFile.getProject());

		if (model == null)
			return result;

		URI uri = BmUriUtil.createTopBmObjectUri(sourceFile.getProject().getName(), generateFormFqnString(sourceFile));
		boolean newTransaction = false;

		// A transaction already open on the engine is reused. Only a transaction opened here is
		// flagged, so the finally block rolls back just that read-only one and leaves the caller's
		// untouched.
		IBmTransaction transaction = model.getEngine().getCurrentTransaction();

		if (transaction == null)
		{
			transaction = model.getEngine().beginReadOnlyTransaction(false);
			newTransaction = true;
		}

		try
		{

			IBmObject eObject = transaction.getObjectByUri(uri);
			if (eObject instanceof Form)
			{

				FindFormItemCommand command = new FindFormItemCommand(matcher.group(ELEM_PATTERN_GROUP));
				FormItemVisitor formItemVisitor = new FormItemVisitor(command, command);

				formItemVisitor.visit(eObject);

				FormItem formItem = command.getResult();

				if (formItem != null)
				{
					IProjectTranslationProvider translationProvider = ((BmSyncSession)session).getTranslationProvider();
					TranslateLanguage language = translationProvider.getProject().getDefaultLanguage();
					// Looks up the item name's translation in the target project's default
					// language; when there is none, the original item name is used for the folder
					// below.
					Optional<String> translation = translationProvider.getOptionalTranslation(formItem, McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME,
							language);

					IPath sourcePath = sourceFile.getProjectRelativePath();

					String fqn = topObjectFqnGenerator.generateFqn(eObject, translationProvider);
					// Returning here still runs the finally block, so a transaction opened above
					// is rolled back.
					if (fqn == null)
						return result;

					String formPath = qualifiedNameFilePathConverter.getFilePath(fqn);

					// For example, if the form's file path has five segments, its first four are
					// kept and the source loses its first four.
					// src/Catalog/Goods/Forms/ItemForm/Items/Elem/Picture.png then leaves
					// ItemForm/Items/Elem/Picture.png, and dropping two segments before appending
					// the names gives ItemForm/Items/<name>/Picture.png.
					IPath path = new Path(formPath);
					path = path.removeLastSegments(1);

					sourcePath = sourcePath.removeFirstSegments(path.segmentCount());

					path = path.append(
							sourcePath.removeLastSegments(2)
							.append(translation.orElse(formItem.getName()))
							.append(sourcePath.lastSegment()));

					IFile targetFile = target.getProject().getFile(path);

					IStatus status = synchronize(sourceFile, formItem,
							target.getProject(), targetFile, (BmSyncSession)session, translationProvider, monitor);

					if (status.isOK())
						result.add(targetFile);
				}

			}

		}
		finally
		{
			if (newTransaction)
				transaction.rollback();
		}

		return result;
	}

	private String generateFormFqnString(IFile file)
	{
		// Drops the last three segments of the file's qualified name and appends the capitalized
		// name of the basic form's form feature, giving the qualified name used to build the
		// form's URI.
		QualifiedName fqn = qualifiedNameFilePathConverter.getFqn(file);
		return fqn.skipLast(3).append(
				StringUtils.capitalize(MdClassPackage.Literals.BASIC_FORM__FORM.getName())).toString();
	}

}
