package com.altania.e1.Impressora.XML;

import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImplementacaoOBJXMLNFCETest {

    @Test
    public void productionInvoiceGetsTheProductionConsultationAddress() {
        String xml = "<nfeProc><NFe><infNFe Id=\"NFe35200114200166000187650010000000011000000010\">"
                + "<ide><tpAmb>1</tpAmb></ide></infNFe></NFe></nfeProc>";
        ImplementacaoOBJXMLNFCE o = new ImplementacaoOBJXMLNFCE(xml.getBytes(StandardCharsets.UTF_8));
        assertTrue(o.PreencheOBJ(3));
        assertTrue(o.GetChaveConsulta(), o.GetChaveConsulta().startsWith("https://www.nfce.fazenda.sp.gov.br/consulta\n"));
    }
}
