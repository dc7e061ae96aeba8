package br.com.lorsavan.tabvarejo.webservicesJsonAPI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import br.com.lorsavan.tabvarejo.dm.ClasseProduto;
import br.com.lorsavan.tabvarejo.dm.ClienteModel;
import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retaguarda.ServidorRetaguarda;

/**
 * The REST API of the back office through WebServiceRest and WebServiceJsonREST_API, reached through
 * the app.backoffice setting at the back-office stand-in started on a free local port.
 */
@RunWith(RobolectricTestRunner.class)
public class RetaguardaRestTest {

    /** The company of the stand-in's data file, its web-service password and API user (getAc). */
    private static final String EMPRESA = "7", SENHA_WS = "senhaws7", USUARIO_API = "pdv7", SENHA_API = "api-7-retaguarda";

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();
    private ServidorRetaguarda servidor;

    @Before
    public void sobeRetaguarda() throws IOException {
        servidor = ServidorRetaguarda.inicia(0, new File(pasta.getRoot(), "retaguarda.json"));
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, servidor.url());
    }

    @After
    public void paraRetaguarda() {
        System.clearProperty(EnderecoRetaguarda.PROPRIEDADE);
        servidor.para();
    }

    private static String token() throws Exception {
        Response r = WebServiceRest.getToken(EMPRESA, SENHA_WS, SENHA_API, "password", USUARIO_API);
        assertEquals(200, r.code());
        return new JSONObject(WebServiceRest.sTokenResult).getString("access_token");
    }

    @Test
    public void catalogueDownloadOfClassesModifiersAndFeesIntoTheDatabase() throws Exception {
        DBAdapter.CONFIGS = new Configuracao();
        DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
        try {
            String sToken = token();
            db.InsertOrReplaceClasseProdutoBulkZ(new Gson().fromJson(WebServiceRest.getClasseProdutos(sToken, "20010101").body().string(),
                    ClasseProduto[].class));
            db.InsertOrReplaceModificadorJ(WebServiceRest.getModificadores(sToken, "1", "20010101").body().string());
            db.InsertOrReplaceTaxasJ(WebServiceRest.getTaxas(sToken, "1").body().string());

            Cursor c = db.execSQLQuery("select class_descricao from classe order by class_ordem");
            assertEquals(2, c.getCount());
            c.moveToLast();
            assertEquals("Bebidas", c.getString(0));
            c = db.execSQLQuery("select mod_descricao, mod_preco, mod_classificacao from modificador where mod_prod_id = 105 order by mod_ordem");
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("Com leite", c.getString(0));
            // the kind the modifier screen compares: A(dicional), R(etirar), O(bservacao)
            assertEquals("A", c.getString(2));
            // store 1 has one delivery district of its own
            c = db.execSQLQuery("select taxa_descricao, taxa_valor from taxa");
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Centro", c.getString(0));
            assertEquals(5.0, c.getDouble(1), 0.001);
        } finally {
            db.close();
        }
    }

    @Test
    public void wholeTableUntilTheTerminalAcknowledgesADownload() throws Exception {
        String sToken = token();
        assertTrue(WebServiceRest.getFullOrPartialDownload(sToken, "1", "A1B2C3D4E5F6", "produto").body().string().contains("FULL_PAYLOAD"));
        assertEquals(200, WebServiceRest.postFullOrPartialDownload(sToken, "1", "A1B2C3D4E5F6", "produto").code());
        assertTrue(WebServiceRest.getFullOrPartialDownload(sToken, "1", "A1B2C3D4E5F6", "produto").body().string().contains("PARTIAL_PAYLOAD"));
        // another terminal still gets the whole table
        assertTrue(WebServiceRest.getFullOrPartialDownload(sToken, "1", "0A0B0C0D0E0F", "produto").body().string().contains("FULL_PAYLOAD"));
    }

    @Test
    public void savedCustomerIsFoundByPhoneAndCashierConferenceGetsItsId() throws Exception {
        String sToken = token();
        WebServiceRest.postDados(sToken, "{\"nomeFantasia\":\"Bruno Dias\",\"telefone\":\"(19) 98888-1111\",\"cep\":\"13015-100\"}",
                WebServiceRest.Url + "cliente/save");
        long codigo = new JSONObject(WebServiceRest.sDadosResult).getLong("codigo");
        assertTrue(codigo > 16);

        ClienteModel[] achados = new Gson().fromJson(WebServiceRest.get(sToken, "cliente/buscarapida", "19988881111").body().string(),
                ClienteModel[].class);
        assertEquals(1, achados.length);
        assertEquals(codigo, achados[0].getCodigo());
        assertEquals("Bruno Dias", achados[0].getNomeFantasia());

        Response envio = WebServiceRest.postDados(sToken, "{\"caixa\":1,\"loja\":1,\"valor\":150.0}", WebServiceRest.Url + "conferenciacaixa/save");
        assertEquals(200, envio.code());
        JSONObject resposta = new JSONObject(WebServiceRest.sDadosResult);
        assertEquals(1, resposta.getLong("id"));
        assertTrue(!resposta.getBoolean("erro"));
    }

    @Test
    public void addressByPostcodeCarriesTheStoreDeliveryFee() {
        String sJson = WebServiceJsonREST_API.getJSONFromAPI("localidade/endereco/", "01310-100", 2);
        CEP cep = new Gson().fromJson(sJson, CEP.class);
        assertEquals("Avenida Paulista", cep.getStreet());
        assertEquals("Bela Vista", cep.getDistrict());
        assertEquals(3550308, cep.getCodCity());
        assertEquals(6.0, new Gson().fromJson(sJson, com.google.gson.JsonObject.class).get("deliveryValue").getAsDouble(), 0.001);
        assertEquals("CEP não encontrado", new Gson().fromJson(WebServiceJsonREST_API.getJSONFromAPI("localidade/endereco/", "99999-999", 2),
                CEP.class).getErrorMessage());
    }

    @Test
    public void wrongApiUserAndMissingTokenAreRefused() throws Exception {
        Response r = WebServiceRest.getToken(EMPRESA, SENHA_WS, "outra", "password", USUARIO_API);
        assertEquals(401, r.code());
        assertEquals("", WebServiceRest.sTokenDateExpires);
        assertEquals(401, WebServiceRest.getClasseProdutos("token-que-nao-existe", "20010101").code());
    }

    @Test
    public void licenceAndMaintenanceTokenAreAlwaysRefused() throws Exception {
        String sToken = token();
        assertEquals(403, WebServiceRest.getAffiliateFromCnpjOrCpf(sToken, "11222333000181").code());
        assertEquals(403, WebServiceRest.postSaveDeviceLicensing(sToken, 1000, "A1B2C3D4E5F6", "", "11222333000181", 1).code());
        assertEquals(403, WebServiceRest.getMaintenanceOptions(sToken, "A1B2C3D4E5F6", 123456).code());
        assertEquals(403, WebServiceRest.getRemoveLicense(sToken, "A1B2C3D4E5F6", 123456).code());
    }

    @Test
    public void serverDownGivesNoTokenAndNoAddress() throws IOException {
        int porta;
        try (ServerSocket s = new ServerSocket(0)) {
            porta = s.getLocalPort();
        }
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, "http://127.0.0.1:" + porta);
        assertNull(WebServiceRest.getToken(EMPRESA, SENHA_WS, SENHA_API, "password", USUARIO_API));
        assertEquals("", WebServiceJsonREST_API.getJSONFromAPI("localidade/endereco/", "01310-100", 2));
    }

    @Test
    public void malformedTokenAnswerGivesNoToken() throws IOException {
        HttpServer quebrado = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        quebrado.createContext("/", ex -> {
            byte[] b = "<html>manutenção</html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        });
        quebrado.start();
        try {
            System.setProperty(EnderecoRetaguarda.PROPRIEDADE, "http://127.0.0.1:" + quebrado.getAddress().getPort());
            assertNull(WebServiceRest.getToken(EMPRESA, SENHA_WS, SENHA_API, "password", USUARIO_API));
            assertEquals("", WebServiceRest.sTokenDateExpires);
        } finally {
            quebrado.stop(0);
        }
    }
}
