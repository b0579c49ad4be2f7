/*
 * Checks that the form picture synchronizer copies an item picture into the translated target
 * project and writes nothing for four other inputs. It also checks that no transaction stays open
 * on the source model after any call. A host is started and a translation provider is built from
 * the sample project to a temporary target with the sample dictionary. All calls share one
 * synchronizer and one session.
 */
package com.e1c.langtool.v8.dt.form.sync.picture;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com._1c.g5.v8.dt.core.platform.IBmModelManager;
import com._1c.g5.v8.dt.core.platform.IV8ProjectManager;
import com._1c.g5.v8.dt.metadata.mdclass.ScriptVariant;
import com.e1c.langtool.emf.naming.ITranslationFeatureKeyProvider;
import com.e1c.langtool.host.HostLauncher;
import com.e1c.langtool.v8.dt.form.SampleHost;
import com.e1c.langtool.v8.dt.sync.BmSyncSession;
import com.e1c.langtool.v8.dt.translator.ComputedNameService;
import com.e1c.langtool.v8.dt.translator.ProjectTranslationProvider;

import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.LocalProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FormPictureSynchronizerTest
{
    /**
     * JUnit creates this directory for the test, and it serves as the location of the target
     * project the provider writes to.
     */
    @TempDir
    Path target;

    @Test
    void copiesOnlyPicturesOfFormItemsAndLeavesNoTransactionOpen() throws Exception
    {
        try (HostLauncher host = HostLauncher.start())
        {
            IProject source = new LocalProject(SampleHost.SAMPLE);
            // The provider pairs the sample source project with the empty target under language
            // "ru" and the Russian script variant. It uses the sample dictionary and three
            // services taken from the running host.
            ProjectTranslationProvider provider = new ProjectTranslationProvider(source, new LocalProject(target), "ru", //$NON-NLS-1$
                ScriptVariant.RUSSIAN, HostLauncher.readDictionary(SampleHost.DICTIONARY),
                host.getService(IV8ProjectManager.class), host.getService(ITranslationFeatureKeyProvider.class),
                host.getService(ComputedNameService.class));
            FormPictureSynchronizer synchronizer = SampleHost.contribution(host, FormPictureSynchronizer.class);
            // A single session is passed to all five synchronize calls below.
            BmSyncSession session = new BmSyncSession(provider);
            String form = "src/Catalogs/Goods/Forms/ItemForm/"; //$NON-NLS-1$
            // The four inputs are the catalog's metadata file, the form model, a png under an item
            // folder named Nothing and a txt under the Logo item. Each must give an empty result,
            // and the file path serves as the failure message.
            for (String file : new String[] { "src/Catalogs/Goods/Goods.mdo", form + "Form.form", //$NON-NLS-1$ //$NON-NLS-2$
                form + "Items/Nothing/Picture.png", form + "Items/Logo/Picture.txt" }) //$NON-NLS-1$ //$NON-NLS-2$
                assertTrue(synchronizer.synchronize(source.getFile(file), provider.getProject().getSourceProject(),
                    provider.getProject(), session, new NullProgressMonitor()).isEmpty(), file);
            // In the BmModelManager stub the engine reports a transaction only between
            // beginReadOnlyTransaction and rollback. So this fails if a read transaction opened
            // during the calls was left open.
            assertNull(host.getService(IBmModelManager.class).getModel(source).getEngine().getCurrentTransaction());
            // No src folder in the target means none of the four inputs wrote anything.
            assertFalse(Files.exists(target.resolve("src"))); //$NON-NLS-1$

            var copied = synchronizer.synchronize(source.getFile(form + "Items/Logo/Picture.png"), //$NON-NLS-1$
                provider.getProject().getSourceProject(), provider.getProject(), session, new NullProgressMonitor());
            // The Logo item's png gives exactly one entry.
            assertEquals(1, copied.size());
            // The copied path is translated segment by segment: Goods becomes Товары, ItemForm
            // becomes ФормаЭлемента and Logo becomes Логотип. The folder words Catalogs, Forms and
            // Items and the file name Picture.png stay as they are.
            assertTrue(Files.isRegularFile(target.resolve("src/Catalogs/Товары/Forms/ФормаЭлемента/Items/Логотип/Picture.png"))); //$NON-NLS-1$
            // The same transaction check is repeated after a call that did copy a file.
            assertNull(host.getService(IBmModelManager.class).getModel(source).getEngine().getCurrentTransaction());
        }
    }
}
