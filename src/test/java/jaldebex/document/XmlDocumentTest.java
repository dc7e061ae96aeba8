package jaldebex.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class XmlDocumentTest {

    @Test
    public void refreshedTextKeepsAnAmpersandInATextValue() {
        XmlDocument xml = new XmlDocument("<emit><xNome>M&amp;M Ltda</xNome></emit>");
        xml.refreshText();

        assertEquals("M&M Ltda", new XmlDocument(xml.toString()).getValue("//xNome"));
    }

    @Test
    public void malformedTextLoadedAfterAValidDocumentLeavesNoValues() {
        XmlDocument xml = new XmlDocument("<nota><numero>1</numero></nota>");
        xml.load("<nota><numero>2</numero>");

        assertNull(xml.getValue("//numero"));
    }
}
