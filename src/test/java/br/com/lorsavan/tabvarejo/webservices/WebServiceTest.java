package br.com.lorsavan.tabvarejo.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SOAP client against a service listening on localhost (its host is a constant of the class). */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {

    private HttpServer server;
    private Field url;
    private Object urlOriginal;
    private String acao;
    private String pedido;

    @Before
    public void sobeServidor() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::atende);
        server.start();
        url = WebService.class.getDeclaredField("URL_WEB_SERVICE");
        url.setAccessible(true);
        urlOriginal = url.get(null);
        url.set(null, "http://127.0.0.1:" + server.getAddress().getPort() + "/centralws/integradorjson.asmx");
    }

    @After
    public void paraServidor() throws Exception {
        server.stop(0);
        url.set(null, urlOriginal);
    }

    private void atende(HttpExchange ex) throws IOException {
        acao = ex.getRequestHeaders().getFirst("SOAPAction");
        pedido = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] resposta = ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<SetCupomResponse xmlns=\"http://tempuri.org/\"/></soap:Body></soap:Envelope>")
                .getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, resposta.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(resposta);
        }
    }

    /** A sale goes to SetCupom with its dates as xsd:dateTime in UTC and its amounts as numbers. */
    @Test
    public void saleIsSentWithDatesAndAmountsInSchemaForm() throws Exception {
        Cupom cupom = new Cupom();
        cupom.Venda_id = 42;
        cupom.Valortotal = 23.5;
        cupom.Dtmovimento = new Date(86_400_000L + 3_723_004L);
        cupom.Codempresa = 7;
        cupom.Terminalid = "AABBCCDDEEFF";

        WebService.SetCupom(cupom);

        assertEquals("\"http://tempuri.org/SetCupom\"", acao);
        assertTrue(pedido, pedido.contains("<Venda_id>42</Venda_id>"));
        assertTrue(pedido, pedido.contains("<Valortotal>23.5</Valortotal>"));
        assertTrue(pedido, pedido.contains("<Dtmovimento>1970-01-02T01:02:03.004Z</Dtmovimento>"));
        assertTrue(pedido, pedido.contains("<Terminalid>AABBCCDDEEFF</Terminalid>"));
    }
}
