/*
 * Checks the static helpers that read link markup in decoration text. They pull out each link
 * target along with where it starts, and they tell web and enterprise links apart from plain
 * words.
 */
package com.e1c.langtool.v8.dt.form;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.langtool.common.Pair;

import java.util.List;

import org.junit.jupiter.api.Test;

class FormUtilTest
{
    @Test
    void parsesLinkContentsWithTheirPositions()
    {
        List<Pair<String, Integer>> links =
            FormUtil.parseLinkFromDecorationText("aa<link x>b</link> <link https://a.b/c>d</link>"); //$NON-NLS-1$
        // Two links are found. Each position is the index just after "<link ". For example, "aa"
        // plus "<link " puts x at 8, and the second target starts at 25 after "b</link> <link ".
        assertEquals(2, links.size());
        assertEquals("x", links.get(0).getKey()); //$NON-NLS-1$
        assertEquals(8, links.get(0).getValue());
        assertEquals("https://a.b/c", links.get(1).getKey()); //$NON-NLS-1$
        assertEquals(25, links.get(1).getValue());
        assertTrue(FormUtil.parseLinkFromDecorationText("no links here").isEmpty()); //$NON-NLS-1$
        // a prefix with no closing '>' gives nothing
        assertEquals(List.of("y"), FormUtil.parseLinkFromDecorationText("x<link y>z <link w") //$NON-NLS-1$
            .stream().map(Pair::getKey).toList());
    }

    @Test
    void tellsWebAndEnterpriseLinks()
    {
        // Any URL scheme counts as a web link, not only http and https, and null gives false
        // rather than an error.
        assertTrue(FormUtil.isWebLink("ftp://host/file")); //$NON-NLS-1$
        assertFalse(FormUtil.isWebLink("Details")); //$NON-NLS-1$
        assertFalse(FormUtil.isWebLink(null));
        assertTrue(FormUtil.isEnterpriseLink("e1cib/data/Catalog.Vendors")); //$NON-NLS-1$
        // The enterprise link test needs the marker at the start of the string, so an https URL
        // containing it is not one.
        assertFalse(FormUtil.isEnterpriseLink("https://e1cib/data/")); //$NON-NLS-1$
    }
}
