package br.com.tellevia.framework.mobile.gne.nfse.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;
import br.com.tellevia.framework.mobile.gne.nfse.NFSe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfiguracaoNfseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valorGravadoNoGseFrameworkERelido() {
        new Op_XmlAuxiliar().GerarXmlAuxiliar(context);
        Op_XmlAuxiliar.lerXmlAuxiliar();
        Tags nfse = Op_XmlAuxiliar.escolherObj("NFSe");
        assertEquals("2", new String(nfse.pesquisarTag("tpAmb")));

        nfse.inserirTag("tpAmb", "1");
        Op_XmlAuxiliar.escolherObj("enderPrest").inserirTag("UF", "SP");
        Op_XmlAuxiliar.registrarInfoXmlAuxiliar(context);
        nfse.inserirTag("tpAmb", "3");

        // a second start keeps the saved file, and reading it brings the saved values back
        new Op_XmlAuxiliar().GerarXmlAuxiliar(context);
        Op_XmlAuxiliar.lerXmlAuxiliar();
        assertEquals("1", new String(nfse.pesquisarTag("tpAmb")));
        assertEquals("SP", new String(Op_XmlAuxiliar.escolherObj("enderPrest").pesquisarTag("UF")));

        try {
            nfse.pesquisarTag("Fax");
            fail("tag desconhecida");
        } catch (TelleviaException e) {
            assertEquals("Tag nao encontrada em <NFSe>", e.getMessage());
        }
    }

    @Test
    public void responsavelPelaRetencaoGravadoERelido() {
        new Op_XmlAuxiliar().GerarXmlAuxiliar(context);
        Op_XmlAuxiliar.lerXmlAuxiliar();
        Tags nfse = Op_XmlAuxiliar.escolherObj("NFSe");
        nfse.inserirTag("RespRetencao", "2");
        Op_XmlAuxiliar.registrarInfoXmlAuxiliar(context);
        nfse.inserirTag("RespRetencao", "1");

        Op_XmlAuxiliar.lerXmlAuxiliar();
        assertEquals("2", new String(nfse.pesquisarTag("RespRetencao")));
    }

    @Test
    public void servicoComValorDoIssVazioERecusado() {
        // description, value, withheld ISS, ISS, withheld (2 = no), discounts, deductions, taxes
        String[] servico = {"SUCO", "8.00", "0.00", "", "2", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00"};
        try {
            new NFSe(context).venderNFCePersistencia(servico);
            fail("ISS vazio");
        } catch (TelleviaException e) {
            assertEquals(-123, e.getCode());
        }
    }

    @Test
    public void servicoComValorVazioNaoGeraXmlDeEnvio() {
        new Op_XmlAuxiliar().GerarXmlAuxiliar(context);
        NFSe nfse = new NFSe(context);
        nfse.abrirNFSePersistencia(new String[] {"12345678909", "CLIENTE", "", "", "", "", "", "", "", "", "", ""});
        // the unconditional discount (index 6) is not required, so an empty one is taken
        nfse.venderNFCePersistencia(new String[] {"SUCO", "8.00", "0.00", "5", "2", "0.00", "", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00"});
        nfse.encerrarNFSePersistencia("");
        try {
            String xml = nfse.gerarXmlEnvio();
            fail("xml de envio sem o servico: " + xml);
        } catch (TelleviaException e) {
            assertEquals(-99, e.getCode());
        }

        // the next note, with the value filled, goes out whole
        nfse.abrirNFSePersistencia(new String[] {"12345678909", "CLIENTE", "", "", "", "", "", "", "", "", "", ""});
        nfse.venderNFCePersistencia(new String[] {"SUCO", "8.00", "0.00", "5", "2", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00"});
        nfse.encerrarNFSePersistencia("");
        String xml = nfse.gerarXmlEnvio();
        assertTrue(xml, xml.contains("<ValServicos>8.00</ValServicos>") && xml.contains("<Discriminacao>SUCO-8.0</Discriminacao>"));
    }
}
