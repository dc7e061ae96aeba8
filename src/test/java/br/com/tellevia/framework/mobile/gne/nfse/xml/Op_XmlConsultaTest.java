package br.com.tellevia.framework.mobile.gne.nfse.xml;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Op_XmlConsultaTest {

    @Test
    public void consultaPeloRegistroPreencheAFaixaPedida() {
        Op_XmlConsulta con = (Op_XmlConsulta) Objetos.getInstance(6);

        assertEquals("", con.gerarXmlConsulta("", "15", "1", "", "", ""));
        assertEquals("0", con.o_xmlCon.consulta.getChildText("NumeroInicial"));
        assertEquals("15", con.o_xmlCon.consulta.getChildText("NumeroFinal"));
        assertEquals("1", con.o_xmlCon.consulta.getChildText("Serie"));
    }
}
