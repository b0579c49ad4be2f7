/*
 * Runs the launcher's collect command as a separate host and checks the tab-separated lines it
 * prints. Each line holds the form's full name, the string's key, the feature, the text, and
 * either "-" or "computed". The tests cover three cases: the strings found in the sample form, the
 * options that drop interface strings, model strings or child objects, and a form whose file does
 * not load being reported and skipped while the others are still collected.
 */
package com.e1c.langtool.v8.dt.form;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CollectTest
{
    /**
     * Every printed string line starts with the owning form's full name and a tab, so a whole
     * expected line is this prefix plus the key, feature, text and computed flag.
     */
    private static final String FORM = "Catalog.Goods.Form.ItemForm.Form\t"; //$NON-NLS-1$

    @Test
    void collectsTheStringsOfTheSampleForm() throws Exception
    {
        String out = SampleHost.run("collect", SampleHost.SAMPLE.toString()); //$NON-NLS-1$
        // The last column is "computed" when the name can be rebuilt from other names, such as a
        // field named after its data path or a handler named after its event. Otherwise it is "-".
        for (String line : new String[] { "Title\tTitle\tGoods item\t-", "Item.Description.Title\tTitle\tDescription\t-", //$NON-NLS-1$ //$NON-NLS-2$
            "Item.Description.ToolTip\tToolTip\tA short description\t-", "Item.Price.FooterText\tFooterText\tTotal price\t-", //$NON-NLS-1$ //$NON-NLS-2$
            "Item.Price.Format\tFormat\tND=10; NFD=2\t-", "Item.Price.Name\tName\tPrice\tcomputed", //$NON-NLS-1$ //$NON-NLS-2$
            "Item.Description.Name\tName\tDescription\t-", "Event.OnOpen.Name\tName\tOnOpen\tcomputed", //$NON-NLS-1$ //$NON-NLS-2$
            "Item.Description.Event.OnChange.Name\tName\tDescriptionOnChange\tcomputed", //$NON-NLS-1$
            "Command.Refresh.Name\tName\tRefresh\tcomputed", "Item.Note.Details.Link\tLink\tDetails\t-", //$NON-NLS-1$ //$NON-NLS-2$
            "Attribute.List.Field.Cost.Title.Value\tValue\tCost\t-", "Attribute.List.Queries.0.Columns.1.Alias\tAlias\tCost\t-" }) //$NON-NLS-1$ //$NON-NLS-2$
            assertTrue(out.contains(FORM + line + "\n"), line + " in\n" + out); //$NON-NLS-1$ //$NON-NLS-2$
        // web and enterprise links are not strings to translate
        assertFalse(out.contains("\tLink\thttps://"), out); //$NON-NLS-1$
        // Decoration text can hold both kinds of link, and only a plain word such as Details is
        // reported as a Link string.
        assertFalse(out.contains("\tLink\te1cib/"), out); //$NON-NLS-1$
    }

    @Test
    void collectingParametersLeaveOutInterfaceStringsAndChildObjects() throws Exception
    {
        // Titles and Values are interface strings, so they vanish with this option. Names and
        // links are model strings, so they stay.
        String out = SampleHost.run("collect", SampleHost.SAMPLE.toString(), "--no-interface-strings"); //$NON-NLS-1$ //$NON-NLS-2$
        assertFalse(out.contains("\tTitle\t"), out); //$NON-NLS-1$
        assertFalse(out.contains("\tValue\t"), out); //$NON-NLS-1$
        assertTrue(out.contains("Item.Price.Name\tName\tPrice\tcomputed"), out); //$NON-NLS-1$
        assertTrue(out.contains("Item.Note.Details.Link\tLink\tDetails"), out); //$NON-NLS-1$

        // The reverse split: Link and Alias strings go, while item titles remain.
        out = SampleHost.run("collect", SampleHost.SAMPLE.toString(), "--no-model-strings"); //$NON-NLS-1$ //$NON-NLS-2$
        assertFalse(out.contains("\tLink\t"), out); //$NON-NLS-1$
        assertFalse(out.contains("\tAlias\t"), out); //$NON-NLS-1$
        assertTrue(out.contains("Item.Price.Title\tTitle\tPrice"), out); //$NON-NLS-1$

        // FormProcessor's walk without child objects: the form itself, its ext info and handlers
        out = SampleHost.run("collect", SampleHost.SAMPLE.toString(), "--no-child-objects"); //$NON-NLS-1$ //$NON-NLS-2$
        // Without child objects the form's own title and its handlers are still reported, but
        // nothing keyed under Item or Attribute is.
        assertTrue(out.contains(FORM + "Title\tTitle\tGoods item\t-"), out); //$NON-NLS-1$
        assertTrue(out.contains(FORM + "Event.OnOpen.Name\tName\tOnOpen\tcomputed"), out); //$NON-NLS-1$
        assertFalse(out.contains("Item."), out); //$NON-NLS-1$
        assertFalse(out.contains("Attribute."), out); //$NON-NLS-1$
    }

    @Test
    void reportsAndSkipsAFormThatDoesNotLoad(@TempDir Path project) throws Exception
    {
        Path broken = project.resolve("src/Catalogs/Goods/Forms/Broken/Form.form"); //$NON-NLS-1$
        Files.createDirectories(broken.getParent());
        // The XML is cut off inside an element, so loading this file fails.
        Files.writeString(broken, "<form:Form xmlns:form=\"http://standin.v8.dt/form\"><unclosed"); //$NON-NLS-1$
        Path form = project.resolve("src/Catalogs/Goods/Forms/ItemForm/Form.form"); //$NON-NLS-1$
        Files.createDirectories(form.getParent());
        Files.copy(SampleHost.SAMPLE.resolve("src/Catalogs/Goods/Forms/ItemForm/Form.form"), form); //$NON-NLS-1$
        String out = SampleHost.run("collect", project.toString()); //$NON-NLS-1$
        // The skip is printed with the file's resource URI under the project's folder name, and
        // the test expects it to be the first output.
        assertTrue(out.startsWith("skipped platform:/resource/" + project.getFileName() //$NON-NLS-1$
            + "/src/Catalogs/Goods/Forms/Broken/Form.form: "), out); //$NON-NLS-1$
        // The valid form next to the broken one is still collected.
        assertTrue(out.contains(FORM + "Item.Description.Title\tTitle\tDescription\t-"), out); //$NON-NLS-1$
    }
}
