package jaldebex.document;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class XmlDocumentTest {

    @Test
    public void refreshedTextKeepsAnAmpersandInATextValue() {
        XmlDocument xml = new XmlDocument("<emit><xNome>M&amp;M Ltda</xNome></emit>");
        xml.refreshText();

        assertEquals("M&M Ltda", new XmlDocument(xml.toString()).getValue("//xNome"));
    }
}
