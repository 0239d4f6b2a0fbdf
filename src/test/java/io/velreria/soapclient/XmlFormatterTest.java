/*
 * Checks that XmlFormatter puts each tag on its own line, indented one tab per depth, keeps text
 * beside its tag, and returns null and empty input unchanged.
 */
package io.velreria.soapclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class XmlFormatterTest {
    @Test
    public void indentsNestedTagsAndKeepsTextOnItsLine() {
        XmlFormatter formatter = new XmlFormatter();
        assertEquals("<a>\n\t<b>\n\t\t<c>1</c>\n\t</b>\n</a>", formatter.format("<a><b><c>1</c></b></a>"));
        assertNull(formatter.format(null));
        assertEquals("", formatter.format(""));
    }
}
