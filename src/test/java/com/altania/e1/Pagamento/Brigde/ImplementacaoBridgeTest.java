package com.altania.e1.Pagamento.Brigde;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImplementacaoBridgeTest {

    @Before
    public void setUp() {
        // what ConfigFileInitializer does at app start-up
        ConfigFile.context = RuntimeEnvironment.getApplication();
    }

    /** Answers one status query with a free terminal. */
    private static Thread terminalStatus(ServerSocket status) {
        Thread t = new Thread(() -> {
            try (Socket s = status.accept()) {
                s.getOutputStream().write("{\"code\":0,\"content\":\"livre\"}".getBytes(StandardCharsets.UTF_8));
                s.getOutputStream().flush();
                Thread.sleep(200);
            } catch (Exception ignored) {
            }
        });
        t.start();
        return t;
    }

    @Test
    public void debitSaleIsFramedSentAndItsReplyMerged() throws Exception {
        try (ServerSocket status = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             ServerSocket transacao = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            AtomicReference<String> pedido = new AtomicReference<>();
            Thread terminal = new Thread(() -> {
                try (Socket s = transacao.accept()) {
                    InputStream in = s.getInputStream();
                    ByteArrayOutputStream quadro = new ByteArrayOutputStream();
                    int c;
                    while ((c = in.read()) != 0x03) quadro.write(c);
                    pedido.set(quadro.toString("UTF-8"));
                    OutputStream out = s.getOutputStream();
                    out.write("{\"code\":0,\"content\":\"recebido\"}".getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    Thread.sleep(300);
                    out.write("{\"code\":0,\"content\":\"{\\\"nsu\\\":\\\"000123\\\"}\"}".getBytes(StandardCharsets.UTF_8));
                    out.flush();
                    Thread.sleep(300);
                } catch (Exception ignored) {
                }
            });
            terminal.start();
            Thread st = terminalStatus(status);

            ImplementacaoBridge bridge = new ImplementacaoBridge();
            bridge.SetServer("127.0.0.1", transacao.getLocalPort(), status.getLocalPort(), false);
            JSONObject resposta = new JSONObject(bridge.IniciaVendaDebito(12, "PDV1", "1500"));
            terminal.join(5000);
            st.join(5000);

            assertEquals(0, resposta.getInt("e1_bridge_code"));
            assertEquals("000123", resposta.getString("nsu"));
            assertEquals('\u0002', pedido.get().charAt(0));
            JSONObject req = new JSONObject(pedido.get().substring(1));
            assertEquals(1, req.getInt("operation"));
            JSONObject params = req.getJSONObject("params");
            assertEquals(12, params.getInt("idTransacao"));
            assertEquals("PDV1", params.getString("pdv"));
            assertEquals(1500, params.getLong("valorTotal"));
            assertEquals(2, params.getInt("tipoCartao"));
        }
    }

    @Test
    public void closedStatusPortAndBadAmountAreReported() throws Exception {
        int portaLivre;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            portaLivre = s.getLocalPort();
        }
        ImplementacaoBridge bridge = new ImplementacaoBridge();
        bridge.SetServer("127.0.0.1", portaLivre + 1 > 65535 ? portaLivre - 1 : portaLivre + 1, portaLivre, false);
        assertEquals(-1232, new JSONObject(bridge.ConsultarStatus()).getInt("e1_bridge_code"));
        assertEquals(-1212, new JSONObject(bridge.IniciaVenda(1, "PDV1", "15.00")).getInt("e1_bridge_code"));
    }

    @Test
    public void specialOperationWithNullParameterIsRejected() throws Exception {
        int portaLivre;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            portaLivre = s.getLocalPort();
        }
        ImplementacaoBridge bridge = new ImplementacaoBridge();
        bridge.SetServer("127.0.0.1", portaLivre + 1 > 65535 ? portaLivre - 1 : portaLivre + 1, portaLivre, false);
        assertEquals(-1255, new JSONObject(new ImplementacaoPersonalizacao(bridge).PersonalizarCorBotao(null)).getInt("e1_bridge_code"));
    }
}
