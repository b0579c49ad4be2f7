/*
 * Starts the plug-in through the host launcher and checks what it contributes. The first test
 * requires 16 contributions of 16 different classes, each created through the plug-in's
 * ExecutableExtensionFactory. It then calls three contributions on the sample form to show that
 * their injected services work. The second test runs the sample host's listing, counts its
 * contribution and setting lines, and checks how an unknown command is refused.
 */
package com.e1c.langtool.v8.dt.internal.form;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com._1c.g5.v8.dt.form.model.Button;
import com._1c.g5.v8.dt.form.model.DynamicListExtInfo;
import com._1c.g5.v8.dt.form.model.Form;
import com._1c.g5.v8.dt.form.model.FormAttribute;
import com._1c.g5.v8.dt.form.model.FormGroup;
import com._1c.g5.v8.dt.form.model.FormPackage;
import com._1c.g5.v8.dt.ql.model.QuerySchema;
import com.e1c.langtool.host.HostLauncher;
import com.e1c.langtool.v8.dt.form.FormBaseNamingProvider;
import com.e1c.langtool.v8.dt.form.FormDefaultNameProvider;
import com.e1c.langtool.v8.dt.form.SampleHost;
import com.e1c.langtool.v8.dt.form.translator.V8ObjectIdQuerySchemaResolver;
import com.e1c.langtool.v8.dt.settings.McoreFeatureSettings;
import com.e1c.langtool.v8.dt.translator.DelegatingObjectFeature;

import java.util.List;

import org.junit.jupiter.api.Test;

class PluginStartTest
{
    @Test
    void startsThePluginAndCreatesEveryContributionWithItsServices() throws Exception
    {
        try (HostLauncher host = HostLauncher.start())
        {
            List<HostLauncher.Contribution> contributions = host.getContributions();
            // The same count of 16 on distinct classes means no class is contributed twice.
            assertEquals(16, contributions.size());
            assertEquals(16, contributions.stream().map(c -> c.instance().getClass()).distinct().count());
            for (HostLauncher.Contribution contribution : contributions)
            {
                // A contribution's class name has the form "<factory>:<class>". Part 0 must name
                // this plug-in's factory, and part 1 must match the class of the object actually
                // created, so every instance came through the factory.
                String[] parts = contribution.className().split(":"); //$NON-NLS-1$
                assertEquals(ExecutableExtensionFactory.class.getName(), parts[0]);
                assertEquals(parts[1], contribution.instance().getClass().getName());
            }
            // If getDefault() returned null, this line would throw instead of failing the
            // assertion. In either case the test stops when the plug-in has no default instance.
            assertTrue(FormPlugin.getDefault().getBundle() != null);

            // The injected services answer through the plug-in's own calls.
            Form form = SampleHost.form(host);
            // Group1 in the sample form must count as a computed name for the default name
            // provider. FormRefresh must count as one for the base naming provider.
            assertTrue(SampleHost.contribution(host, FormDefaultNameProvider.class)
                .isComputedString(SampleHost.find(form, FormGroup.class, "Group1"), McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME)); //$NON-NLS-1$
            assertTrue(SampleHost.contribution(host, FormBaseNamingProvider.class)
                .isComputedString(SampleHost.find(form, Button.class, "FormRefresh"), McoreFeatureSettings.Literals.NAMED_ELEMENT__NAME)); //$NON-NLS-1$
            // The List attribute's ext info is cast to DynamicListExtInfo. Its query text feature,
            // wrapped as a delegating feature, must resolve to a QuerySchema.
            FormAttribute list = SampleHost.find(form, FormAttribute.class, "List"); //$NON-NLS-1$
            assertInstanceOf(QuerySchema.class, SampleHost.contribution(host, V8ObjectIdQuerySchemaResolver.class)
                .resolveObject((DynamicListExtInfo)list.getExtInfo(),
                    new DelegatingObjectFeature(FormPackage.Literals.DYNAMIC_LIST_EXT_INFO__QUERY_TEXT)));
        }
    }

    @Test
    void listsContributionsAndSettingsAndRefusesUnknownCommands() throws Exception
    {
        // With no arguments the sample host prints a listing with one line per contribution and
        // one per setting.
        String listing = SampleHost.run();
        // The 16 contribution lines match the 16 contributions counted in the first test.
        assertEquals(16, listing.lines().filter(l -> l.startsWith("contribution ")).count()); //$NON-NLS-1$
        assertEquals(24, listing.lines().filter(l -> l.startsWith("setting ")).count()); //$NON-NLS-1$
        // One setting line is checked word for word, and the whole listing serves as the failure
        // message.
        assertTrue(listing.contains("setting Name [model, unique, camelCase] EventHandler.name"), listing); //$NON-NLS-1$
        assertTrue(SampleHost.run("unknown").startsWith("usage:")); //$NON-NLS-1$ //$NON-NLS-2$
        // An unknown command makes run return 2. The output goes to a stream that discards it.
        assertEquals(2, HostLauncher.run(new String[] { "unknown" }, new java.io.PrintStream(java.io.OutputStream.nullOutputStream()))); //$NON-NLS-1$
    }
}
