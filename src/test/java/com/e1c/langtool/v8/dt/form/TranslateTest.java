package com.e1c.langtool.v8.dt.form;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TranslateTest
{
    @TempDir
    Path target;

    @Test
    void translatesTheSampleFormIntoTheTargetProject() throws Exception
    {
        String out = SampleHost.run("translate", SampleHost.SAMPLE.toString(), SampleHost.DICTIONARY.toString(), //$NON-NLS-1$
            target.toString(), "ru", "Russian"); //$NON-NLS-1$ //$NON-NLS-2$
        Path formFolder = target.resolve("src/Catalogs/Товары/Forms/ФормаЭлемента"); //$NON-NLS-1$
        assertTrue(out.contains("written platform:/resource/" + target.getFileName() //$NON-NLS-1$
            + "/src/Catalogs/Товары/Forms/ФормаЭлемента/Form.form"), out); //$NON-NLS-1$
        String copy = Files.readString(formFolder.resolve("Form.form"), StandardCharsets.UTF_8) //$NON-NLS-1$
            .replaceAll(">\\s+<", "><"); //$NON-NLS-1$ //$NON-NLS-2$
        for (String text : new String[] { "name=\"Шапка\"", "<title key=\"ru\" value=\"Основные данные\"/>", //$NON-NLS-1$ //$NON-NLS-2$
            "name=\"ФормаОбновить\"", "name=\"Закрыть\"", "name=\"Цена\"", "name=\"ШапкаПоставщик\"", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            "<handlers name=\"ОписаниеПриИзменении\">", "<handlers name=\"ПриОткрытии\">", "name=\"Группа1\"", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            "<segments>Объект</segments><segments>Цена</segments>", //$NON-NLS-1$
            "<segments>Элементы</segments><segments>Список</segments><segments>ТекущиеДанные</segments><segments>Стоимость</segments>", //$NON-NLS-1$
            "FROM Catalog.Товары AS Товары", "Товары.Цена AS Стоимость", "<keyField>Стоимость</keyField>", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            "queryText=\"\"", "<choiceParameters name=\"Отбор.Владелец\">", "<choiceParameterLinks name=\"Отбор.Владелец\"/>", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            "&lt;link Подробности>подробности&lt;/link>", "&lt;link e1cib/data/Catalog.Поставщики>" }) //$NON-NLS-1$ //$NON-NLS-2$
            assertTrue(copy.contains(text), text + " in\n" + copy); //$NON-NLS-1$
        assertTrue(copy.contains("&lt;link https://docs.example/goods>"), copy); //$NON-NLS-1$
        for (String reference : new String[] { "Form.mdForm = Catalog.Товары.Form.ФормаЭлемента", //$NON-NLS-1$
            "Button.commandName = Form.Command.Обновить", "Button.commandName = Form.Item.Header.StandardCommand.Help", //$NON-NLS-1$ //$NON-NLS-2$
            "DataPathReferredObject.object = Catalog.Товары.Attribute.Цена", "EventHandler.event = OnChange" }) //$NON-NLS-1$ //$NON-NLS-2$
            assertTrue(out.contains("reference " + reference + "\n"), reference + " in\n" + out); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        // the link translation goes to the persistent key mapping cache the sample project enables
        assertTrue(out.contains("key mapping src/Catalogs/Goods/Forms/ItemForm/Form.form:Details = Подробности\n"), out); //$NON-NLS-1$

        // the picture of the Logo item goes to the translated item's folder; other files stay
        assertTrue(Files.isRegularFile(formFolder.resolve("Items/Логотип/Picture.png")), out); //$NON-NLS-1$
        assertEquals(1, out.lines().filter(l -> l.startsWith("copied ")).count(), out); //$NON-NLS-1$
        // the source keeps its query text
        assertTrue(Files.readString(SampleHost.SAMPLE.resolve("src/Catalogs/Goods/Forms/ItemForm/Form.form")) //$NON-NLS-1$
            .contains("queryText=\"SELECT Goods.Description FROM Catalog.Goods AS Goods\"")); //$NON-NLS-1$
    }

    @Test
    void refusesAMissingDictionaryAndAnUnknownScriptVariant() throws Exception
    {
        String out = SampleHost.run("translate", SampleHost.SAMPLE.toString(), "missing.properties", //$NON-NLS-1$ //$NON-NLS-2$
            target.toString(), "ru", "Russian"); //$NON-NLS-1$ //$NON-NLS-2$
        assertTrue(out.startsWith("no dictionary: missing.properties"), out); //$NON-NLS-1$
        out = SampleHost.run("translate", SampleHost.SAMPLE.toString(), SampleHost.DICTIONARY.toString(), //$NON-NLS-1$
            target.toString(), "ru", "Klingon"); //$NON-NLS-1$ //$NON-NLS-2$
        assertTrue(out.startsWith("unknown script variant: Klingon"), out); //$NON-NLS-1$
        assertFalse(Files.exists(target.resolve("src")), out); //$NON-NLS-1$
    }
}
