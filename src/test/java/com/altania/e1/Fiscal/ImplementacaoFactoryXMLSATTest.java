package com.altania.e1.Fiscal;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@RunWith(RobolectricTestRunner.class)
public class ImplementacaoFactoryXMLSATTest {

    private static String texto(Element e, String tag) {
        return e.getElementsByTagName(tag).item(0).getTextContent();
    }

    @Test
    public void saleBecomesACfeWithItemTaxesAndPayment() throws Exception {
        ImplementacaoFactoryXMLSAT f = new ImplementacaoFactoryXMLSAT();
        String path = "venda.xml";
        assertEquals(0, f.AbreCupomVenda(path, "0.07", "11111111111111", "ASSINATURA-AC", 1,
                "22222222222222", "111111111111", "", "", "N", "", "12345678909", "Consumidor Teste"));
        assertEquals(1, f.InformaProduto(path, "001", "", "Cafe", "09012100", "", "5102", "UN", "2.0000", "5.50", "A", "", ""));
        assertEquals(0, f.InformaICMS00(path, 1, 0, "00", "18.00"));
        assertEquals(0, f.InformaPISNT(path, 1, "04"));
        assertEquals(0, f.InformaCOFINSNT(path, 1, "04"));
        assertEquals(0, f.Informapgto(path, "01", "20.00", ""));

        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(Environment.getExternalStorageDirectory(), path));
        Element infCFe = (Element) doc.getElementsByTagName("infCFe").item(0);
        assertEquals("CFe", doc.getDocumentElement().getNodeName());
        assertEquals("0.07", infCFe.getAttribute("versaoDadosEnt"));
        Element ide = (Element) infCFe.getElementsByTagName("ide").item(0);
        assertEquals("11111111111111", texto(ide, "CNPJ"));
        assertEquals("ASSINATURA-AC", texto(ide, "signAC"));
        assertEquals("22222222222222", texto((Element) infCFe.getElementsByTagName("emit").item(0), "CNPJ"));
        assertEquals("12345678909", texto((Element) infCFe.getElementsByTagName("dest").item(0), "CPF"));

        Element det = (Element) infCFe.getElementsByTagName("det").item(0);
        assertEquals("1", det.getAttribute("nItem"));
        assertEquals("Cafe", texto(det, "xProd"));
        assertEquals("2.0000", texto(det, "qCom"));
        Element icms = (Element) det.getElementsByTagName("ICMS00").item(0);
        assertEquals("18.00", texto(icms, "pICMS"));
        assertEquals("04", texto((Element) det.getElementsByTagName("PISNT").item(0), "CST"));
        assertEquals("04", texto((Element) det.getElementsByTagName("COFINSNT").item(0), "CST"));

        Element mp = (Element) infCFe.getElementsByTagName("MP").item(0);
        assertEquals("01", texto(mp, "cMP"));
        assertEquals("20.00", texto(mp, "vMP"));
    }

    @Test
    public void missingFileAndUnknownItemAreRejected() {
        ImplementacaoFactoryXMLSAT f = new ImplementacaoFactoryXMLSAT();
        assertEquals(-396, f.InformaProduto("nao-existe.xml", "001", "", "Cafe", "09012100", "", "5102", "UN", "2.0000", "5.50", "A", "", ""));
        assertEquals(0, f.AbreCupomVenda("vazio.xml", "0.07", "11111111111111", "AC", 1,
                "22222222222222", "111111111111", "", "", "N", "", "", ""));
        assertEquals(-443, f.InformaICMS00("vazio.xml", 2, 0, "00", "18.00"));
    }

    @Test
    public void badIcms00CstGivesTheCstError() {
        ImplementacaoFactoryXMLSAT f = new ImplementacaoFactoryXMLSAT();
        assertEquals(-463, f.InformaICMS00("venda.xml", 1, 0, "0", "18.00"));
    }
}
