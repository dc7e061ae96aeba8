package br.com.lorsavan.tabvarejo;

import static br.com.lorsavan.tabvarejo.RetaguardaLocal.EMPRESA;
import static br.com.lorsavan.tabvarejo.RetaguardaLocal.LOJA;
import static br.com.lorsavan.tabvarejo.RetaguardaLocal.SENHA;
import static br.com.lorsavan.tabvarejo.RetaguardaLocal.espera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.lorsavan.tabvarejo.acessorios.GenericForegroundService;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.IfoodOrderJ;
import br.com.lorsavan.tabvarejo.webservicesJson.TabPrecoJ;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;

/**
 * Partner (marketplace) orders: an order the marketplace brings to the back office is taken
 * in by the application's cloud sync as a delivery sale, confirmed to the back office and printed by
 * the print monitor on the store's network printer (a listener on localhost).
 */
@RunWith(RobolectricTestRunner.class)
public class BackGroundTaskPedidoParceiroTest {

    private static final String PEDIDO = "{'id':'7a00-0042','reference':'7a00-0042','shortReference':'5310','type':'DELIVERY',"
            + "'codempresaParceira':1,'status':'PLACED','scheduled':false,'observations':'Troco para 50',"
            + "'customer':{'name':'Ana Souza','phone':'19977776666','id':'4242','uuid':'4242','taxPayerIdentificationNumber':''},"
            + "'deliveryAddress':{'streetName':'Rua Barao de Jaguara','streetNumber':'300','neighborhood':'Centro','postalCode':'13015100','complement':''},"
            + "'deliveryMethod':{'mode':'DEFAULT','deliveredBy':'MERCHANT','value':5.0},"
            + "'items':[{'name':'CAFE TORRADO 500G','externalCode':'1001','quantity':2.0,'price':18.9,'totalPrice':37.8,'subItemsPrice':0},"
            + "{'name':'REFRIGERANTE LATA 350ML','externalCode':'1006','quantity':1.0,'price':5.0,'totalPrice':5.0,'subItemsPrice':0}],"
            + "'payments':[{'name':'DINHEIRO','code':'DIN','value':47.8,'prepaid':false,'changeFor':50.0}],"
            + "'subTotal':42.8,'deliveryFee':5.0,'additionalFees':0,'totalPrice':47.8}";

    @Rule
    public RetaguardaLocal retaguarda = new RetaguardaLocal();
    private ServerSocket impressora;
    private final ByteArrayOutputStream impresso = new ByteArrayOutputStream();

    @Before
    public void lojaComIntegracao() throws Exception {
        // the catalogue and printers as downloaded; the cashier printer set up on the network
        TabPrecoJ[] tabela = WebServiceJson.getTabeladePrecos(LOJA, EMPRESA, SENHA, "", "");
        retaguarda.db.InsertOrReplaceGruposJ(tabela, false);
        retaguarda.db.InsertOrReplaceProdutosBulk(tabela, false);
        retaguarda.db.InsertOrReplaceImpressoraJ(WebServiceJson.getImpressoraJ(EMPRESA, SENHA));
        impressora = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        retaguarda.db.execSQLCRUD("update impressora set imp_ip = '127.0.0.1', imp_port = '" + impressora.getLocalPort() + "' where imp_nome = 'CAIXA'");
        // the store's partner integration (marketplace 1: operator 1, cash as form 1)
        retaguarda.db.execSQLCRUD("update configuracao set cfg_is_ifood = 1, cfg_formapagamento_parceiro_pdv = "
                + "'[{\"codempresaparceira\":1,\"enabled\":true,\"UsuarioPDV\":1,\"FormaPagamento\":1,\"formaPagto\":[]}]'");
        retaguarda.db.getConfigs();
        new Thread(() -> {
            try (Socket s = impressora.accept(); InputStream in = s.getInputStream()) {
                in.transferTo(impresso);
            } catch (Exception fim) {
                // closed by the test
            }
        }).start();
    }

    @After
    public void desligaImpressora() throws Exception {
        impressora.close();
    }

    private void chegaPedido(String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(retaguarda.servidor.url() + "/retaguarda/pedido-parceiro?codempresa="
                + EMPRESA + "&senha=" + SENHA + "&loja=" + LOJA).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void anOrderAtTheBackOfficeBecomesADeliverySaleIsConfirmedAndPrinted() throws Exception {
        chegaPedido(PEDIDO);
        ((BackGroundTask) RuntimeEnvironment.getApplication()).new SincWithCloud().run();

        assertEquals("PEDA", retaguarda.valor("select vend_status from venda where vend_app_cod_referencia = '7a00-0042'"));
        assertEquals("IFOOD", retaguarda.valor("select vend_app_integrado from venda where vend_app_cod_referencia = '7a00-0042'"));
        assertEquals("42.8", retaguarda.valor("select sum(vprod_total) from venda_produto"));
        assertEquals("Ana Souza", retaguarda.valor("select cli_nome from cliente where cli_fone2 = '00005310'"));
        IfoodOrderJ[] naRetaguarda = WebServiceJson.getPedidos(EMPRESA, LOJA, SENHA, "20010101", false);
        assertEquals("confirmation", naRetaguarda[naRetaguarda.length - 1].status);

        // the print monitor sends the order to the kitchen/cashier printer
        espera(() -> impresso.toString(StandardCharsets.ISO_8859_1).contains("REFRIGERANTE"));
        String texto = impresso.toString(StandardCharsets.ISO_8859_1);
        assertTrue(texto, texto.contains("IFOOD (") && texto.contains("CAFE TORRADO"));
    }

    @Test
    public void anOrderWithoutDeliveryMethodBecomesASale() throws Exception {
        chegaPedido(PEDIDO.replace("'deliveryMethod':{'mode':'DEFAULT','deliveredBy':'MERCHANT','value':5.0},", ""));
        ((BackGroundTask) RuntimeEnvironment.getApplication()).new SincWithCloud().run();

        assertEquals("PEDA", retaguarda.valor("select vend_status from venda where vend_app_cod_referencia = '7a00-0042'"));
    }

    @Test
    public void anOrderAlreadyImportedIsNotTakenInAgain() throws Exception {
        chegaPedido(PEDIDO);
        ((BackGroundTask) RuntimeEnvironment.getApplication()).new SincWithCloud().run();
        // the marketplace sends the same order again
        chegaPedido(PEDIDO);
        ((BackGroundTask) RuntimeEnvironment.getApplication()).new SincWithCloud().run();

        assertEquals("1", retaguarda.valor("select count(*) from venda where vend_app_cod_referencia = '7a00-0042'"));
        assertEquals("42.8", retaguarda.valor("select sum(vprod_total) from venda_produto"));
    }

    @Test
    public void theLauncherKeepsTheIntegrationInTheForeground() throws Exception {
        RetaguardaLocal.abreInicio();
        Intent servico = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GenericForegroundService.class.getName(), servico.getComponent().getClassName());
    }

    @Test
    public void aMalformedAnswerBringsNoSaleAndIsLogged() throws Exception {
        chegaPedido(PEDIDO);
        retaguarda.respondeMalformado();
        ((BackGroundTask) RuntimeEnvironment.getApplication()).new SincWithCloud().run();

        assertEquals("0", retaguarda.valor("select count(*) from venda"));
        assertTrue(Utils.readLogFile().contains("Captura Pedido erro"));
    }
}
