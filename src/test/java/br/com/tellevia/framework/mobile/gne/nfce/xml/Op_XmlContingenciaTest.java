package br.com.tellevia.framework.mobile.gne.nfce.xml;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Op_XmlContingenciaTest {

    @Test
    public void xmlDeContingenciaTrazNumeroESerie() {
        Op_XmlContingencia cont = new Op_XmlContingencia(RuntimeEnvironment.getApplication());

        String xml = cont.gerarXmlContingencia(" 123 ", "1");
        assertTrue(xml, xml.contains("<SubstituirDocumento><nNF>123</nNF><serie>1</serie></SubstituirDocumento>"));
        // um segundo pedido no mesmo objeto traz o novo numero
        xml = cont.gerarXmlContingencia("124", "2");
        assertTrue(xml, xml.contains("<SubstituirDocumento><nNF>124</nNF><serie>2</serie></SubstituirDocumento>"));
    }
}
