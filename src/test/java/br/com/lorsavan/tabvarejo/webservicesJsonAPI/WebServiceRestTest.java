package br.com.lorsavan.tabvarejo.webservicesJsonAPI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.lorsavan.tabvarejo.dm.ClienteModel;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * WebServiceRest against a back office listening on localhost, reached through the host that
 * WebServiceJsonREST_API is set to.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServiceRestTest {

    private HttpServer server;
    private String urlOriginal;
    /** what the server received, per path: method, Authorization header and body */
    private final Map<String, String[]> recebido = new HashMap<>();

    @Before
    public void sobeServidor() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::atende);
        server.start();
        urlOriginal = WebServiceJsonREST_API.getURL_REST_API_JSON();
        WebServiceJsonREST_API.setURL_REST_API_JSON("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void paraServidor() {
        server.stop(0);
        WebServiceJsonREST_API.setURL_REST_API_JSON(urlOriginal);
    }

    private void atende(HttpExchange ex) throws IOException {
        String corpo = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = ex.getRequestURI().getPath();
        recebido.put(path, new String[]{ex.getRequestMethod(), ex.getRequestHeaders().getFirst("Authorization"), corpo});
        int code = 200;
        String resposta = "";
        if (path.equals("/token")) {
            boolean senhaOk = corpo.contains("password=segredo");
            code = senhaOk ? 200 : 401;
            resposta = senhaOk ? "{\"access_token\":\"tk-1\",\"token_type\":\"bearer\",\"expires_in\":3600}" : "{\"error\":\"invalid_grant\"}";
        } else if (path.equals("/cliente/get/15")) {
            resposta = "{\"codigo\":15,\"idEntrega\":3,\"cpF_CNPJ\":\"12345678909\",\"nomeFantasia\":\"Ana\",\"telefone\":\"11999990000\","
                    + "\"cep\":\"01001-000\",\"endereco\":\"Praça da Sé\",\"numEnderereco\":\"10\",\"latitude\":\"-23.55\",\"longitude\":\"-46.63\"}";
        } else if (path.equals("/conferenciacaixa/save")) {
            resposta = "{\"id\":9,\"erro\":false}";
        }
        byte[] bytes = resposta.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    @Test
    public void tokenThenCustomerByCodeThenUploadOfACashierConference() throws Exception {
        long antes = System.currentTimeMillis();
        Response token = WebServiceRest.getToken("7", "senhaws", "segredo", "password", "pdv");
        assertEquals(200, token.code());
        String[] pedidoToken = recebido.get("/token");
        assertEquals("POST", pedidoToken[0]);
        assertEquals("Basic " + Base64.getEncoder().encodeToString("7:senhaws".getBytes(StandardCharsets.UTF_8)), pedidoToken[1]);
        assertTrue(pedidoToken[2].contains("grant_type=password") && pedidoToken[2].contains("username=pdv"));
        // the token lasts expires_in seconds from now
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        assertTrue(WebServiceRest.sTokenDateExpires.compareTo(f.format(new Date(antes + 3590_000))) >= 0);
        assertTrue(WebServiceRest.sTokenDateExpires.compareTo(f.format(new Date(antes + 3610_000))) <= 0);
        String sToken = new JSONObject(WebServiceRest.sTokenResult).getString("access_token");

        Response cliente = WebServiceRest.get(sToken, "cliente/get", "15");
        assertEquals("Bearer tk-1", recebido.get("/cliente/get/15")[1]);
        ClienteModel model = new Gson().fromJson(cliente.body().string(), ClienteModel.class);
        assertEquals(15, model.getCodigo());
        assertEquals(3, model.getIdEntrega());
        assertEquals("10", model.getNumEnderereco());
        assertEquals("-23.55", model.getLatitude());

        Response envio = WebServiceRest.postDados(sToken, "{\"caixa\":1}", WebServiceRest.Url + "conferenciacaixa/save");
        assertEquals(200, envio.code());
        assertEquals("{\"caixa\":1}", recebido.get("/conferenciacaixa/save")[2]);
        assertEquals(9, new JSONObject(WebServiceRest.sDadosResult).getLong("id"));
    }

    @Test
    public void refusedTokenLeavesNoExpiryAndTheAnswerToRead() {
        Response token = WebServiceRest.getToken("7", "senhaws", "errada", "password", "pdv");
        assertEquals(401, token.code());
        assertEquals("", WebServiceRest.sTokenDateExpires);
        assertTrue(WebServiceRest.sTokenResult.contains("invalid_grant"));
    }

    @Test
    public void unreachableServerGivesNullToTheCallsThatReportIt() throws IOException {
        int porta;
        try (ServerSocket s = new ServerSocket(0)) {
            porta = s.getLocalPort();
        }
        WebServiceJsonREST_API.setURL_REST_API_JSON("http://127.0.0.1:" + porta);
        assertNull(WebServiceRest.getToken("7", "senhaws", "segredo", "password", "pdv"));
        assertEquals("", WebServiceRest.sTokenResult);
        assertNull(WebServiceRest.cancel_order("http://127.0.0.1:" + porta + "/tablet-cloud/v1/cancel-order/", "A1"));
    }
}
