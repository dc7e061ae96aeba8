package br.com.tellevia.framework.mobile.gne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Environment;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlAuxiliar;

import java.io.File;

import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The NFC-e configuration (GNE_Framework.xml) through gne.Utils' lookups. */
@RunWith(RobolectricTestRunner.class)
public class ConfiguracaoTest {

    @Test
    public void valorAlteradoEGravadoNoArquivoELidoDeVolta() throws Exception {
        assertEquals(1, Utils.RegAlterarValor("EMIT\\ENDEREMIT\\xMun", "Porto Alegre", 1));

        assertEquals("Porto Alegre", Utils.pesquisarValor("EMIT\\ENDEREMIT\\xMun", 1));
        char[] buffer = new char[30];
        assertEquals(1, Utils.retornarValorTag("EMIT\\ENDEREMIT\\xMun", buffer, 1));
        assertEquals("Porto Alegre", Utils.fnCharToString(buffer));
        Element gne = new SAXBuilder().build(new File(Environment.getExternalStorageDirectory(), "GNE_Framework.xml"))
                .getRootElement();
        assertEquals("Porto Alegre", gne.getChild("EMIT").getChild("ENDEREMIT").getChildText("xMun"));
    }

    @Test
    public void caminhoQueAConfiguracaoNaoTem() {
        // a group the file doesn't keep reads as empty (the NFC-e XML reads NFCE\PROCREF)
        assertEquals("", Utils.pesquisarValor("NFCE\\PROCREF\\NProc", 1));
        try {
            Utils.pesquisarValor("CONFIGURACAO\\Fax", 1);
            fail("tag que o grupo nao tem");
        } catch (TelleviaException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Tag"));
        }
        try {
            Utils.RegAlterarValor("NFCE\\PROCREF\\NProc", "1", 1);
            fail("grupo que a configuracao nao tem");
        } catch (TelleviaException e) {
            assertEquals(-99, e.getCode());
        }
        // a value the group refuses leaves the one before
        Utils.RegAlterarValor("CONFIGURACAO\\HistoricoXML", "1", 1);
        try {
            Utils.RegAlterarValor("CONFIGURACAO\\HistoricoXML", "2", 1);
            fail("valor fora de 0/1");
        } catch (TelleviaException e) {
            assertEquals("1", Utils.pesquisarValor("CONFIGURACAO\\HistoricoXML", 1));
        }
    }

    @Test
    public void arredondarOuTruncarComoAConfiguracaoManda() {
        Utils.RegAlterarValor("CONFIGURACAO\\ArredondarTruncar", "A", 1);
        assertEquals(2.35, Utils.arredondarTruncar(2.345, 2, null), 0);
        Utils.RegAlterarValor("CONFIGURACAO\\ArredondarTruncar", "T", 1);
        assertEquals(2.34, Utils.arredondarTruncar(2.349, 2, null), 0);
        assertEquals(2.1, Utils.arredondarTruncar(0.7 * 3, 2, null), 0);
    }

    @Test
    public void etapaForaDoEstadoDaNfceERecusada() {
        Utils.RegAlterarValor("CONFIGURACAO\\EstadoCFe", "0", 1);
        Utils.verificarMaquinStatus("0,5,6", 1);
        try {
            Utils.verificarMaquinStatus("1,2,3", 1);
            fail("NFC-e nao aberta");
        } catch (TelleviaException e) {
            assertEquals("Status atual - CF-e em estado inativo", e.getMessage());
        }
    }

    @Test
    public void responsavelTecnicoGravadoNoArquivoELidoDeVolta() {
        Utils.RegAlterarValor("infRespTec\\CNPJ", "11222333000181", 1);
        Utils.RegAlterarValor("infRespTec\\xContato", "Fulano", 1);
        Utils.RegAlterarValor("infRespTec\\Fone", "51999990000", 1);
        Utils.RegAlterarValor("infRespTec\\CSRT", "ABC123", 1);

        new Op_XmlAuxiliar().fnAtualizaGNE();

        assertEquals("11222333000181", Utils.pesquisarValor("infRespTec\\CNPJ", 1));
        assertEquals("Fulano", Utils.pesquisarValor("infRespTec\\xContato", 1));
        assertEquals("51999990000", Utils.pesquisarValor("infRespTec\\Fone", 1));
        assertEquals("ABC123", Utils.pesquisarValor("infRespTec\\CSRT", 1));
    }
}
