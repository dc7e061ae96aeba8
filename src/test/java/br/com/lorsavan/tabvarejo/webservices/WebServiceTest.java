package br.com.lorsavan.tabvarejo.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.ksoap2.SoapFault;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParserException;

import retaguarda.ServidorRetaguarda;

/**
 * The SOAP licensing and integration service (WebService) at the back-office stand-in started on a
 * free local port, reached through the app.backoffice setting.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();
    private ServidorRetaguarda servidor;
    private File dados;

    @Before
    public void sobeRetaguarda() throws IOException {
        dados = new File(pasta.getRoot(), "retaguarda.json");
        servidor = ServidorRetaguarda.inicia(0, dados);
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, servidor.url());
    }

    @After
    public void paraRetaguarda() {
        System.clearProperty(EnderecoRetaguarda.PROPRIEDADE);
        servidor.para();
    }

    private JsonObject empresaGravada(int codempresa) throws IOException {
        JsonObject d = JsonParser.parseString(new String(Files.readAllBytes(dados.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (int i = 0; i < d.getAsJsonArray("empresas").size(); i++) {
            JsonObject e = d.getAsJsonArray("empresas").get(i).getAsJsonObject();
            if (e.get("codempresa").getAsInt() == codempresa) {
                return e;
            }
        }
        throw new AssertionError("empresa " + codempresa);
    }

    @Test
    public void branchesOfTheCompanyFromTheDataSet() throws Exception {
        List<Filiais> filiais = WebService.listaFiliais(7, "senhaws7");
        assertEquals(2, filiais.size());
        Filiais loja = filiais.get(0);
        assertEquals(1, loja.get_filial_codigo());
        assertEquals("11222333000181", loja.get_filial_cnpj());
        assertEquals(3509502, loja.get_filial_cod_municipio());
        assertEquals(35, loja.get_filial_cod_uf());
        assertEquals("Homologação", loja.get_filial_tipo_ambiente());
        assertEquals("CSC-HOMOLOG-0001", loja.get_filial_tokenh());
        // the DataSet has no "nome" of its own: the company name stands in
        assertEquals("Mercearia Bom Preço Ltda", loja.get_filial_nome_fantasia());
        assertEquals("CSC-PROD-0002", filiais.get(1).get_filial_tokenp());
    }

    @Test
    public void licenceIsRefused() throws Exception {
        Mensagem msg = WebService.getMensagem(7, 1, "senhaws7");
        assertEquals(7, msg.CodEmpresa);
        assertFalse(msg.Ativo);
        assertFalse(msg.IsTrial);
        assertEquals(0, msg.NumDiasExpirar);
        // no terminal is registered: the device list is an empty DataSet, which the client can't read
        try {
            WebService.getDispositivos(7, "senhaws7");
            fail("a device list");
        } catch (ClassCastException e) {
            // empty diffgram
        }
    }

    @Test
    public void saleAndItsItemAreKeptByTheBackOffice() throws Exception {
        Cupom cupom = new Cupom();
        cupom.Venda_id = 2406010001L;
        cupom.Valortotal = 42.8;
        cupom.Dtmovimento = new Date(1717243200000L);
        cupom.Dtabertura = new Date(1717243200000L);
        cupom.Valordinheiro = 42.8;
        cupom.Codempresa = 7;
        cupom.Filial = 1;
        cupom.Terminalid = "A1B2C3D4E5F6";
        cupom.Senha = "senhaws7";
        cupom.NNF = 120;
        cupom.SerieNF = 1;
        WebService.SetCupom(cupom);
        WebService.SetCupomDetalhes(new Itens(101, "CAFE TORRADO 500G", 2, 18.9, "CAIXA 1", 0, null, new Date(1717243200000L), null),
                2406010001L, 7, 1, "A1B2C3D4E5F6");

        JsonArray cupons = empresaGravada(7).getAsJsonObject("recebido").getAsJsonArray("cupons");
        assertEquals(1, cupons.size());
        JsonObject gravado = cupons.get(0).getAsJsonObject();
        assertEquals("42.8", gravado.get("Valortotal").getAsString());
        assertEquals("2024-06-01T12:00:00.000Z", gravado.get("Dtmovimento").getAsString());
        assertFalse(gravado.has("Senha"));
        JsonObject item = gravado.getAsJsonArray("Produtos").get(0).getAsJsonObject();
        assertEquals("CAFE TORRADO 500G", item.get("Descricao").getAsString());
        assertEquals("2.0", item.get("Quantidade").getAsString());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        // SetCupom reads no answer: the refused sale is simply not kept
        Cupom cupom = new Cupom();
        cupom.Venda_id = 1;
        cupom.Codempresa = 7;
        cupom.Senha = "errada";
        WebService.SetCupom(cupom);
        assertFalse(empresaGravada(7).getAsJsonObject("recebido").has("cupons"));
        try {
            WebService.listaFiliais(7, "errada");
            fail("accepted");
        } catch (SoapFault f) {
            assertEquals("Empresa ou senha inválida", f.getMessage());
        }
    }

    @Test
    public void serverDownAndMalformedAnswer() throws IOException {
        int porta;
        try (ServerSocket s = new ServerSocket(0)) {
            porta = s.getLocalPort();
        }
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, "http://127.0.0.1:" + porta);
        try {
            WebService.getMensagem(7, 1, "senhaws7");
            fail("answered");
        } catch (ConnectException e) {
            // nothing listens
        } catch (XmlPullParserException e) {
            fail(e.toString());
        }

        HttpServer quebrado = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        quebrado.createContext("/", ex -> {
            byte[] b = "<html><body>Serviço em manutenção".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        });
        quebrado.start();
        try {
            System.setProperty(EnderecoRetaguarda.PROPRIEDADE, "http://127.0.0.1:" + quebrado.getAddress().getPort());
            WebService.listaFiliais(7, "senhaws7");
            fail("read a list");
        } catch (XmlPullParserException e) {
            // not a SOAP envelope
        } finally {
            quebrado.stop(0);
        }
    }
}
