package br.com.lorsavan.tabvarejo.webservicesJson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;

import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.ConfigTabletPDV;
import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.IfoodOrderJ;
import br.com.lorsavan.tabvarejo.dm.Usuario;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.http.client.HttpResponseException;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.ksoap2.SoapFault;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retaguarda.ServidorRetaguarda;

/**
 * WebServiceJson (SOAP with JSON results and the .ashx handlers) at the back-office stand-in started on
 * a free local port, reached through the app.backoffice setting: the calls each back-office job makes.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServiceJsonTest {

    private static final String SENHA = "senhaws7", MAC = "A1B2C3D4E5F6";

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();
    private ServidorRetaguarda servidor;
    private DBAdapter db;

    @Before
    public void sobeRetaguarda() throws IOException {
        servidor = ServidorRetaguarda.inicia(0, new File(pasta.getRoot(), "retaguarda.json"));
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, servidor.url());
        DBAdapter.CONFIGS = new Configuracao();
        DBAdapter.USER_LOGGED = new Usuario();
        db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
        db.insertSomeConfiguracao();
        db.execSQLCRUD("update configuracao set cfg_empresa_id = 7, cfg_loja_id = 1, cfg_senha_ws = '" + SENHA + "', cfg_terminal_mac = '" + MAC + "'");
        db.getConfigs();
    }

    @After
    public void paraRetaguarda() {
        db.close();
        System.clearProperty(EnderecoRetaguarda.PROPRIEDADE);
        servidor.para();
    }

    private static int conta(Cursor c) {
        int n = c.getCount();
        c.close();
        return n;
    }

    /** The price table page by page as TabeladePrecosPaginadaTaskJ reads it, until an empty page. */
    private static List<TabPrecoJ> tabelaPaginada(int loja) throws Exception {
        List<TabPrecoJ> todos = new ArrayList<>();
        for (int pagina = 1; ; pagina++) {
            TabPrecoJ[] p = WebServiceJson.GetTabelaPrecosWithMac(loja, 7, SENHA, "20010101", 3, pagina, MAC);
            if (p.length == 0) {
                return todos;
            }
            todos.addAll(Arrays.asList(p));
        }
    }

    @Test
    public void catalogueDownloadOfTheStoreIntoTheDatabase() throws Exception {
        String[] acesso = new String(android.util.Base64.decode(new JSONArray(WebServiceJson.getAc(7, SENHA, true)).getJSONObject(0)
                .getString("keyaccess"), android.util.Base64.DEFAULT), StandardCharsets.UTF_8).split("\\|");
        assertEquals("pdv7", acesso[4]);
        assertTrue(WebServiceJson.getEmpresasParceiras(true).contains("iFood"));

        TabPrecoJ[] tabela = tabelaPaginada(1).toArray(new TabPrecoJ[0]);
        assertEquals(8, tabela.length);
        db.InsertOrReplaceGruposJ(tabela, true);
        db.InsertOrReplaceProdutosBulk(tabela, true);
        db.InsertOrReplaceFormasPagtoJ(WebServiceJson.getFormasPagtoPdvLoja(7, 1, SENHA));
        db.InsertOrReplaceUsuarioEPerfilJ(WebServiceJson.getUsuarioPDVJ(7, 1, SENHA));
        db.InsertOrReplaceImpressoraJ(WebServiceJson.getImpressoraJ(7, SENHA));

        assertEquals(8, conta(db.execSQLQuery("select _id from produto where prod_ativo = 1")));
        assertEquals(5, conta(db.execSQLQuery("select _id from grupoproduto where grup_ativo = 1")));
        assertEquals(1, conta(db.execSQLQuery("select _id from produto where prod_desc_cupom = 'CAFE TORRADO 500G' and prod_preco = 18.9")));
        assertEquals(1, conta(db.execSQLQuery("select _id from formapagto where form_pag_descricao = 'PIX'")));
        assertEquals(1, conta(db.execSQLQuery("select _id from usuario where usua_nome = 'CAIXA 1'")));
        assertEquals(1, conta(db.execSQLQuery("select _id from impressora where imp_nome = 'PADARIA'")));
        // store 2 has neither the water nor the delivery service, nor the signed account
        assertEquals(6, tabelaPaginada(2).size());
        assertEquals(4, WebServiceJson.getFormasPagtoPdvLoja(7, 2, SENHA).length);
    }

    @Test
    public void licenceStepGetsTheStoreSettingsButNoDevice() throws Exception {
        assertEquals(0, WebServiceJson.getDispositivos(7, SENHA).length);
        assertEquals(0, WebServiceJson.getRegistroFast(MAC, true).length);
        FiliaisJ[] filiais = WebServiceJson.listaFiliais(7, SENHA);
        assertEquals("11222333000181", filiais[0].getCnpj());
        ConfigLayoutJ layout = WebServiceJson.getConfigLayoutLoja(7, 1, SENHA);
        assertEquals("#2E7D32", layout.getCoresPDV()[0].getBackground());
        ConfigTabletPDV config = WebServiceJson.getConfigTabletPDV(7, SENHA);
        assertEquals("DETALHADO", config.getFechamentoOperador());
        assertEquals(30, WebServiceJson.getdiastroca(7, SENHA));
        assertEquals("Trocas em até 30 dias com este cupom", WebServiceJson.getmsgtroca(7, SENHA));
    }

    private static String cupom(long venda, int nnf, double total) throws Exception {
        JSONObject o = new JSONObject();
        o.put("Venda_id", venda);
        o.put("Valortotal", total);
        o.put("terminal", MAC);
        o.put("Dtmovimento", new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(new Date()));
        o.put("Codempresa", 7);
        o.put("Filial", 1);
        o.put("Terminalid", MAC);
        o.put("NNF", nnf);
        o.put("SerieNF", 1);
        o.put("Produtos", new JSONArray().put(new JSONObject().put("Idproduto", 101).put("Quantidade", 1).put("Valor", total)));
        return o.toString();
    }

    @Test
    public void salesSentAreReadBackAsTheLastNoteAndOnTheDashboard() throws Exception {
        WebServiceJson.gravaCupom(7, SENHA, cupom(2406010001L, 120, 18.9));
        assertTrue(WebServiceJson.WEBSERVICE_RESULT.contains("CodRetorno"));
        WebServiceJson.gravaCupom(7, SENHA, cupom(2406010002L, 121, 5.0));
        assertEquals(121, WebServiceJson.getNumeroNFE(7, 1, 1, SENHA));
        assertEquals(0, WebServiceJson.getNumeroNFE(7, 2, 1, SENHA));

        // the dashboard (ActivityRelatorios.loadPageTask): a token from the server's key and time
        DataHoraJ dataHora = WebServiceJson.getDataHora(true);
        long token = Utils.GetToken(7, SENHA, dataHora.getChavePrivada(), Long.parseLong(dataHora.getAgora()));
        String pagina = le(servidor.url() + "/login.aspx?token=" + token + "&codempresa=7&senha=" + SENHA
                + "&usuario=GERENTE&pagina=default.aspx&codloja=1");
        assertTrue(pagina.contains("Vendas: 2"));
        assertTrue(pagina.contains("Total: 23.90"));

        WebServiceJson.estornaCupom(2406010002L, 7, 1, SENHA, MAC, 1);
        assertTrue(le(servidor.url() + "/login.aspx?token=" + token + "&codempresa=7&senha=" + SENHA
                + "&usuario=GERENTE&pagina=default.aspx&codloja=1").contains("Vendas: 1"));
        try {
            le(servidor.url() + "/login.aspx?token=" + (token + 1) + "&codempresa=7&senha=" + SENHA + "&pagina=default.aspx&codloja=1");
            fail("page with another token");
        } catch (IOException e) {
            assertTrue(e.getMessage().contains("403"));
        }
    }

    private static String le(String url) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = con.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            con.disconnect();
        }
    }

    @Test
    public void malformedSaleIsAnErrorOfTheService() throws Exception {
        try {
            WebServiceJson.gravaCupom(7, SENHA, "{\"Venda_id\": ");
            fail("accepted");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().startsWith("WebService Error: JSON inválido"));
        }
    }

    @Test
    public void partnerPreOrdersListedUntilLocked() throws Exception {
        db.execSQLCRUD("update configuracao set cfg_tipo_ambiente = 'Homologação'");
        db.getConfigs();
        ListaPrePedidoJ[] lista = WebServiceJson.getListaPrePedidos(3, 462, "senhaws462");
        assertEquals(2, lista.length);
        assertEquals("Marcos Pereira", lista[0].getCliente().getNome());
        assertEquals(3, lista[0].getItens().length);
        assertEquals(3, WebServiceJson.getTabeladePrecos(3, 462, "senhaws462", "", MAC).length);
        assertEquals(1, WebServiceJson.getTabeladePrecos(3, 462, "senhaws462", "01/06/2024 00:00", MAC).length);

        WebServiceJson.setBloqueioPreVenda(5501, 3, 0, 462, "senhaws462");
        lista = WebServiceJson.getListaPrePedidos(3, 462, "senhaws462");
        assertEquals(1, lista.length);
        assertEquals(5502, lista[0].getCodPreVenda());
        WebServiceJson.gravaCupom(462, "senhaws462", cupom(5501, 1, 231.6));
        assertFalse(WebServiceJson.WEBSERVICE_RESULT.contains("-1,"));
    }

    @Test
    public void partnerOrdersAndTheirConfirmation() throws Exception {
        List<String> tabelas = new ArrayList<>();
        for (ChangesJ c : WebServiceJson.getChanges(7, 1, SENHA, "20240501000000", true, 1)) {
            tabelas.add(c.getTable_nome());
        }
        assertTrue(tabelas.contains("ifood"));
        IfoodOrderJ[] pedidos = WebServiceJson.getPedidos(7, 1, SENHA, "20240501000000", true);
        assertEquals(1, pedidos.length);
        assertEquals("4821", pedidos[0].shortReference);
        assertEquals(2, pedidos[0].items.length);
        assertFalse(pedidos[0].confirmado);

        assertEquals(1, WebServiceJson.setPolling(7, 1, SENHA, "9f1c2d3e-0001", "confirmation", true));
        assertTrue(WebServiceJson.getPedidos(7, 1, SENHA, "20240501000000", true)[0].confirmado);
        assertEquals(0, WebServiceJson.setPolling(7, 1, SENHA, "nao-existe", "confirmation", true));
        // nothing new for store 2
        assertEquals(0, WebServiceJson.getPedidos(7, 2, SENHA, "20240501000000", true).length);
    }

    @Test
    public void resetPasswordOfTheStoreForRestoreAndEmptyDatabase() throws Exception {
        SenhaResetJ[] senhas = WebServiceJson.getSenhaResetJ(7, 1, MAC, SENHA);
        assertEquals(1, senhas.length);
        assertEquals("482913", senhas[0].getSenhaReset());
        assertEquals("SUPORTE RETAGUARDA", senhas[0].getNomeUsuario());
        assertEquals(0, WebServiceJson.getSenhaResetJ(7, 2, MAC, SENHA).length);
    }

    @Test
    public void officialVersionAndParameters() throws Exception {
        assertEquals("1.0", WebServiceJson.getVersion(true).getVersionName());
        assertEquals(60, new JSONObject(WebServiceJson.getParameters("{}")).getJSONObject("files").getInt("keepDays"));
    }

    @Test
    public void serverDownWrongPasswordAndMalformedAnswer() throws Exception {
        try {
            WebServiceJson.getFormasPagtoPdvLoja(7, 1, "errada");
            fail("read a list");
        } catch (ClassCastException e) {
            // the answer is a SOAP fault, not a result
        }
        try {
            WebServiceJson.getChanges(7, 1, "errada", "20240501000000", true, 0);
            fail("read changes");
        } catch (HttpResponseException e) {
            assertEquals(403, e.getStatusCode());
        }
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
            WebServiceJson.getRegistroFast(MAC, true);
            fail("read a registration");
        } catch (com.google.gson.JsonSyntaxException e) {
            // not JSON
        } finally {
            quebrado.stop(0);
        }

        int porta;
        try (ServerSocket s = new ServerSocket(0)) {
            porta = s.getLocalPort();
        }
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, "http://127.0.0.1:" + porta);
        try {
            WebServiceJson.getFormasPagtoPdvLoja(7, 1, SENHA);
            fail("answered");
        } catch (ConnectException e) {
            // nothing listens
        }
        // without the server the parameters kept are used
        assertEquals("{\"files\":{\"keepDays\":10}}", WebServiceJson.getParameters("{\"files\":{\"keepDays\":10}}"));
    }

    @Test
    public void refusedReturnIsReported() throws Exception {
        try {
            WebServiceJson.setDevolucao(7, "errada", "{\"ID\": 1}");
            fail("accepted");
        } catch (SoapFault f) {
            assertTrue(f.getMessage(), f.getMessage().contains("Empresa ou senha inválida"));
        }
    }
}
