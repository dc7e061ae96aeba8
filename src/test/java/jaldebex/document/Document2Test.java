package jaldebex.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Document2Test {

    @Test
    public void additionalParamsKeepReceiptPrintingAndLayoutsWhenTheirTagsAreAbsent() {
        Document2 doc = new Document2();
        doc.parseAdditionalParams("<ParametrosAdicionais><MensagemPromocional>Oferta</MensagemPromocional></ParametrosAdicionais>");

        assertEquals("Oferta", doc.options.promoMessage);
        assertTrue(doc.options.printReceipt);
        assertEquals(Integer.valueOf(-1), doc.options.danfeLayout);
    }
}
