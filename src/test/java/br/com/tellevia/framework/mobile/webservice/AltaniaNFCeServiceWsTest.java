package br.com.tellevia.framework.mobile.webservice;

import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AltaniaNFCeServiceWsTest {

    @Test
    public void falhaDeRedeNoCancelamentoVoltaComoJson() throws Exception {
        int porta;
        try (ServerSocket livre = new ServerSocket(0)) {
            porta = livre.getLocalPort();
        }
        String resposta = AltaniaNFCeServiceWs.getInstancia().sendDocument("https://127.0.0.1:" + porta, "token",
                "<EnvioEvento><ChaAcesso>43240111222333000181650010000000011000000010</ChaAcesso>"
                        + "<EvenProt>143240000000001</EvenProt><EvexJust>Venda cancelada pelo cliente</EvexJust></EnvioEvento>");

        assertTrue(resposta, new JSONObject(resposta).getString("response_xml").length() > 0);
    }
}
