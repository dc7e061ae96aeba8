package br.com.tellevia.framework.mobile.gne.sat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaSatException;
import br.com.tellevia.framework.mobile.gne.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SatTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private Sat sat;

    @Before
    public void configura() {
        sat = new Sat(context);
        sat.GerarXmlAuxiliar();
        Utils.RegAlterarValor("CONFIGURACAO\\marcaSAT", "URANO", 2, context);
        Utils.RegAlterarValor("CONFIGURACAO\\Concentrador", "0", 2, context);
        Utils.RegAlterarValor("IDENTIFICACAO_CFE\\CNPJ", "16716114000172", 2, context);
    }

    @Test
    public void cancelamentoMontadoComAConfiguracaoDoSat() {
        String chave = "35170316716114000172599000026730000023567895";
        String xml = sat.gerarXmlCancelamentoUltimaVenda(chave);

        assertTrue(xml, xml.startsWith("<CFeCanc><infCFe chCanc=\"CFe" + chave + "\"><ide><CNPJ>16716114000172</CNPJ>"));
        assertTrue(xml, xml.contains("<numeroCaixa>001</numeroCaixa>"));
        // the key is kept for the extended information of the last CF-e
        assertEquals("CFe" + chave, sat.retornarInfoEstendida("4"));
    }

    @Test
    public void semSatNaUsbAConsultaDeStatusFalha() {
        sat.abrirComunicacao(context, null);
        try {
            sat.ConsultarStatusOperacional();
            fail("nenhum SAT ligado");
        } catch (TelleviaSatException e) {
            // 10099: the SAT didn't answer the status query (command 7)
            assertEquals(10099, e.getCode());
        }
    }
}
