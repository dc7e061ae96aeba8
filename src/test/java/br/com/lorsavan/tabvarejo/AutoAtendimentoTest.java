package br.com.lorsavan.tabvarejo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

import br.com.lorsavan.tabvarejo.acessorios.BluetoothDoorLock;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVenAutoAtendimento;
import br.com.lorsavan.tabvarejo.android.ActivityVendCarrinho;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Pagamento;
import br.com.lorsavan.tabvarejo.utils.AutoServiceSession;
import br.com.lorsavan.tabvarejo.utils.UtilsKotlin;
import br.com.lorsavan.tabvarejo.autopaymentflow.ActivityAutoPayment;
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest;
import br.com.softwareexpress.sitef.msitef.ActivityCliSiTef;
import retaguarda.ServidorRetaguarda;

/**
 * The self-service kiosk (autonomous): the customer identifies by CPF (the back office knows her),
 * picks products on the kiosk, checks the cart and goes on to pay; then the rules it rests on
 * (the watchdog that discards an abandoned cart).
 */
@RunWith(RobolectricTestRunner.class)
public class AutoAtendimentoTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();
    private ServidorRetaguarda servidor;
    private DBAdapter db;

    @Before
    public void abre() throws Exception {
        servidor = ServidorRetaguarda.inicia(0, new File(pasta.getRoot(), "retaguarda.json"));
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, servidor.url());
        db = LojaTeste.abre();
        db.execSQLCRUD("update configuracao set cfg_empresa_id = " + RetaguardaLocal.EMPRESA + ", cfg_loja_id = "
                + RetaguardaLocal.LOJA + ", cfg_senha_ws = '" + RetaguardaLocal.SENHA + "', cfg_retaguarda = 1,"
                + " cfg_auto_servico = 1, cfg_auto_servico_tipo = 'AUTONOMO'");
        db.getConfigs();
        limpaCarrinho();
    }

    @After
    public void fecha() throws Exception {
        // as tarefas periódicas do quiosque, como o fim do processo as encerraria
        for (String nome : new String[] {"tarefaperiodica", "tarefaperiodicawatchDogScreenSaver"}) {
            java.lang.reflect.Field f = ActivityVenAutoAtendimento.class.getDeclaredField(nome);
            f.setAccessible(true);
            java.util.concurrent.ScheduledFuture<?> tarefa = (java.util.concurrent.ScheduledFuture<?>) f.get(null);
            if (tarefa != null) tarefa.cancel(true);
            f.set(null, null);
        }
        limpaCarrinho();
        AutoServiceSession.clear();
        Utils.sBody_username = "";
        Utils.sBody_password = "";
        WebServiceRest.sTokenResult = "";
        WebServiceRest.sTokenDateExpires = "";
        DBAdapter.iTimeoutAutoServicoWatchDog = 0;
        DBAdapter.iTimeoutAutoServicoScreenSaver = 0;
        DBAdapter.isEnableAutoServicoWatchDog = false;
        LojaTeste.aguardaTarefas();
        System.clearProperty(EnderecoRetaguarda.PROPRIEDADE);
        servidor.para();
        db.close();
    }

    private static void limpaCarrinho() {
        ActivityVenAutoAtendimento.iQtdeProdutos = 0;
        ActivityVenAutoAtendimento.dPrecoTotal = 0;
        ActivityVenAutoAtendimento.lstprodutosSelecionados = new ArrayList<>();
        ActivityVendCarrinho.sCPF_CNPJ = "";
    }

    @Test
    public void identifiedCustomerPicksProductsAndGoesToPayment() {
        ActivityIntroAutoService intro = Robolectric.buildActivity(ActivityIntroAutoService.class).setup().get();
        // o acesso à API da retaguarda, que a sincronização em segundo plano traz
        RetaguardaLocal.espera(() -> !Utils.sBody_password.isEmpty());
        intro.findViewById(R.id.btnCpf).performClick();
        Dialog cpf = ShadowDialog.getLatestDialog();
        ((EditText) cpf.findViewById(R.id.etCpf)).setText("12345678909");
        cpf.findViewById(R.id.btnDialogInformCpfConfirm).performClick();
        RetaguardaLocal.espera(() -> LojaTeste.dialogo().contains("Verifique se os seus dados"));
        Dialog dados = ShadowDialog.getLatestDialog();
        assertEquals("ana@cliente.example", ((EditText) dados.findViewById(R.id.etEmail)).getText().toString());
        dados.findViewById(R.id.btnNextOrRegister).performClick();
        assertEquals("Ana Souza", AutoServiceSession.getNome());

        Intent i = RetaguardaLocal.iniciada(intro, ActivityVenAutoAtendimento.class);
        ActivityVenAutoAtendimento quiosque = Robolectric.buildActivity(ActivityVenAutoAtendimento.class, i).setup().get();
        GridView grade = quiosque.findViewById(R.id.gridViewListaProdutos);
        View cafe = grade.getAdapter().getView(posicao(grade, "CAFE"), null, grade);
        cafe.findViewById(R.id.textViewAdiciona).performClick();
        cafe.findViewById(R.id.textViewAdiciona).performClick();
        assertEquals("Ver carrinho: R$ 10.00", ((TextView) quiosque.findViewById(R.id.textViewTotalCarrinho)).getText().toString());

        quiosque.findViewById(R.id.barraCarrinho).performClick();
        i = RetaguardaLocal.iniciada(quiosque, ActivityVendCarrinho.class);
        ActivityVendCarrinho carrinho = Robolectric.buildActivity(ActivityVendCarrinho.class, i).setup().get();
        assertEquals("TOTAL COMPRA: R$ 10.00", ((TextView) carrinho.findViewById(R.id.textViewTotalCompra)).getText().toString());
        carrinho.findViewById(R.id.botaoPagar).performClick();

        i = RetaguardaLocal.iniciada(carrinho, ActivityVendMeioPagamento.class);
        assertEquals(10.0, ((Pagamento) i.getParcelableExtra("pagamento")).getAmount(), 0.001);
        ActivityVendMeioPagamento pagamento = Robolectric.buildActivity(ActivityVendMeioPagamento.class, i).setup().get();
        assertEquals("R$ 10.00", ((TextView) pagamento.findViewById(R.id.textViewValores)).getText().toString());
        assertEquals("12345678909", ((TextView) pagamento.findViewById(R.id.textViewCPF)).getText().toString());
        // no autoatendimento não se paga em dinheiro: o cliente escolhe cartão ou PIX
        assertEquals(View.GONE, pagamento.findViewById(R.id.btnDinheiro).getVisibility());
        assertEquals(View.VISIBLE, pagamento.findViewById(R.id.btnDebito).getVisibility());
    }

    @Test
    public void newCustomerIsRegisteredAtTheBackOfficeAndTheKioskOpens() {
        ActivityIntroAutoService intro = Robolectric.buildActivity(ActivityIntroAutoService.class).setup().get();
        RetaguardaLocal.espera(() -> !Utils.sBody_password.isEmpty());
        intro.findViewById(R.id.btnCpf).performClick();
        Dialog cpf = ShadowDialog.getLatestDialog();
        ((EditText) cpf.findViewById(R.id.etCpf)).setText("11144477735");
        cpf.findViewById(R.id.btnDialogInformCpfConfirm).performClick();
        RetaguardaLocal.espera(() -> LojaTeste.dialogo().contains("Cadastrar cliente"));
        Dialog dados = ShadowDialog.getLatestDialog();
        ((EditText) dados.findViewById(R.id.etEmail)).setText("bruno@cliente.com.br");
        ((EditText) dados.findViewById(R.id.etPhone)).setText("11988887777");
        dados.findViewById(R.id.btnNextOrRegister).performClick();

        // o cliente guardado na retaguarda e o quiosque aberto para ele
        RetaguardaLocal.espera(intro::isFinishing);
        RetaguardaLocal.iniciada(intro, ActivityVenAutoAtendimento.class);
        assertEquals("bruno@cliente.com.br", AutoServiceSession.getEmail());
        JSONObject guardado = UtilsKotlin.INSTANCE.searchClientCpf("11144477735");
        assertEquals("bruno@cliente.com.br", guardado.optString("email"));
        assertEquals(Integer.valueOf(guardado.optInt("codigo")), AutoServiceSession.getCode());
    }

    @Test
    public void watchdogDiscardsTheAbandonedCart() {
        ActivityVenAutoAtendimento quiosque = Robolectric.buildActivity(ActivityVenAutoAtendimento.class).setup().get();
        GridView grade = quiosque.findViewById(R.id.gridViewListaProdutos);
        grade.getAdapter().getView(posicao(grade, "SUCO"), null, grade).findViewById(R.id.textViewAdiciona).performClick();
        assertEquals(1, ActivityVenAutoAtendimento.lstprodutosSelecionados.size());

        // o cliente foi embora: 230 s sem toque com itens no carrinho
        DBAdapter.iTimeoutAutoServicoWatchDog = 230;
        RetaguardaLocal.espera(() -> LojaTeste.dialogo().contains("Tem alguém"));
        assertTrue(LojaTeste.dialogo(), LojaTeste.dialogo().contains("Ops. Tem alguém aí?"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertEquals(0, ActivityVenAutoAtendimento.lstprodutosSelecionados.size());
        assertEquals(0.0, ActivityVenAutoAtendimento.dPrecoTotal, 0.001);
        assertEquals(View.GONE, quiosque.findViewById(R.id.barraCarrinho).getVisibility());
    }

    @Test
    public void kioskOpenedAgainStillWarnsOfAnAbandonedCart() {
        // o quiosque fechado e aberto de novo para o cliente seguinte
        Robolectric.buildActivity(ActivityVenAutoAtendimento.class).setup().pause().stop().destroy();
        ActivityVenAutoAtendimento quiosque = Robolectric.buildActivity(ActivityVenAutoAtendimento.class).setup().get();
        GridView grade = quiosque.findViewById(R.id.gridViewListaProdutos);
        grade.getAdapter().getView(posicao(grade, "SUCO"), null, grade).findViewById(R.id.textViewAdiciona).performClick();

        DBAdapter.iTimeoutAutoServicoWatchDog = 230;
        RetaguardaLocal.espera(() -> LojaTeste.dialogo().contains("Tem alguém"));
    }

    @Test
    public void theDoorLockReplyThatArrivesInTwoPartsIsReadWhole() throws Exception {
        BluetoothAdapter adaptador = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adaptador).setEnabled(true);
        BluetoothDevice catraca = adaptador.getRemoteDevice("00:11:22:33:44:55");
        ((ShadowBluetoothDevice) shadowOf(catraca)).setName("CATRACA 01");
        // outro aparelho pareado, sem nome
        BluetoothDevice semNome = adaptador.getRemoteDevice("00:11:22:33:44:01");
        shadowOf(adaptador).setBondedDevices(new LinkedHashSet<>(Arrays.asList(semNome, catraca)));
        Thread fechadura = new Thread(() -> {
            try {
                BluetoothSocket s;
                while ((s = BluetoothDoorLock.clientSocket) == null) Thread.sleep(10);
                while (shadowOf(s).getOutputStreamSink().read() != '\n') { }
                OutputStream envia = shadowOf(s).getInputStreamFeeder();
                envia.write("$HSK,".getBytes(StandardCharsets.US_ASCII));
                envia.flush();
                Thread.sleep(200);
                envia.write("OK\r\n".getBytes(StandardCharsets.US_ASCII));
                envia.flush();
            } catch (Exception fim) {
                // fechadura desligada
            }
        });
        fechadura.setDaemon(true);
        fechadura.start();
        try {
            assertEquals("$HSK,OK", new BluetoothDoorLock().sendCommand(RuntimeEnvironment.getApplication(), "$HSK\r\n", "CATRACA 01"));
        } finally {
            BluetoothDoorLock.clientSocket = null;
            BluetoothDoorLock.openPortDelay = 100;
        }
    }

    @Test
    public void selfPaymentRefusesAComandaLockedByAnotherTerminal() throws Exception {
        // a comanda 12 aberta em outro terminal: sua trava no servidor da rede
        WebServiceLocal.ExecutaComando("insert into venda_lock (vlock_celula, vlock_status, vlock_last_dt_sinc, vlock_last_user,"
                + " vlock_last_terminal) values ('12', 'TKTL', '2099/01/01 10:00:00', 'GARCOM', 'CAIXA2')", false);
        db.execSQLCRUD("update configuracao set cfg_auto_servico_tipo = 'AUTOPAGAMENTO', cfg_nome_estacao = 'TOTEM1'");
        db.getConfigs();

        ActivityAutoPayment tela = Robolectric.buildActivity(ActivityAutoPayment.class).setup().get();
        ((EditText) tela.findViewById(R.id.etComandaMock)).setText("12");
        tela.findViewById(R.id.btnAddMock).performClick();
        RetaguardaLocal.espera(() -> LojaTeste.dialogo().contains("Comanda em uso"));
        assertTrue(LojaTeste.dialogo(), LojaTeste.dialogo().contains("Comanda em uso por GARCOM no terminal CAIXA2"));
        // a comanda não entra na conta e continua travada para o outro terminal
        assertEquals(View.GONE, tela.findViewById(R.id.footerButtons).getVisibility());
        assertTrue(WebServiceLocal.ExecutaComando("select vlock_last_terminal from venda_lock where vlock_celula = '12'", true)
                .contains("CAIXA2"));
    }

    @Test
    public void selfPaymentLeftIdleReleasesTheComandaItRead() throws Exception {
        // a comanda 12 aberta no servidor da rede; o cliente a lê no totem e vai embora sem pagar
        WebServiceLocal.ExecutaComando("insert into venda (_id, vend_empr_id, vend_loja_id, vend_term_id, vend_usua_id, vend_dtmovto,"
                + " vend_dtabre, vend_vl_total, vend_status, vend_modulo, vend_sequencia, vend_ticket_id, vend_dtultcons) values"
                + " (40, 7, 1, 2, 3, now(), now(), 12.0, 'TKTA', 1, 1, 12, now());"
                + "insert into venda_produto (vprod_vend_id, vprod_dtmovto, vprod_prod_id, vprod_qtde, vprod_preco, vprod_total) values"
                + " (40, now(), 105, 2, 6.0, 12.0)", false);
        db.execSQLCRUD("update configuracao set cfg_auto_servico_tipo = 'AUTOPAGAMENTO', cfg_nome_estacao = 'TOTEM1'");
        db.getConfigs();

        ActivityAutoPayment tela = Robolectric.buildActivity(ActivityAutoPayment.class).setup().get();
        ((EditText) tela.findViewById(R.id.etComandaMock)).setText("12");
        tela.findViewById(R.id.btnAddMock).performClick();
        RetaguardaLocal.espera(() -> tela.findViewById(R.id.footerButtons).getVisibility() == View.VISIBLE);
        assertEquals("TOTEM1", noServidor("select vlock_last_terminal from venda_lock where vlock_celula = '12'"));

        // 40 s sem toque: o totem volta à abertura e a comanda fica livre para os outros terminais
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(40));
        assertTrue(tela.isFinishing());
        RetaguardaLocal.espera(() -> "0".equals(noServidor("select count(*) from venda_lock")));
    }

    @Test
    public void idleKioskShowsTheScreenSaverAndATouchReturns() {
        ActivityVenAutoAtendimento quiosque = Robolectric.buildActivity(ActivityVenAutoAtendimento.class).setup().get();
        GridView grade = quiosque.findViewById(R.id.gridViewListaProdutos);
        grade.getAdapter().getView(posicao(grade, "CAFE"), null, grade).findViewById(R.id.textViewAdiciona).performClick();

        // 185 s sem toque: o carrinho é descartado e o descanso de tela entra
        DBAdapter.iTimeoutAutoServicoScreenSaver = 185;
        RetaguardaLocal.espera(() -> shadowOf(quiosque).peekNextStartedActivityForResult() != null);
        Intent i = shadowOf(quiosque).getNextStartedActivityForResult().intent;
        assertEquals(ActivityScreenSaver.class.getName(), i.getComponent().getClassName());
        assertEquals(0, ActivityVenAutoAtendimento.lstprodutosSelecionados.size());
        org.robolectric.android.controller.ActivityController<ActivityScreenSaver> tela = Robolectric.buildActivity(ActivityScreenSaver.class, i).setup();
        ActivityScreenSaver descanso = tela.get();
        // num terminal ainda sem imagens, as do aplicativo são copiadas para a pasta das imagens
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "Tab/Imagens/screensaver01.jpg").isFile());

        // um toque na imagem volta ao quiosque, com os tempos zerados
        DBAdapter.iTimeoutAutoServicoScreenSaver = 30;
        descanso.findViewById(R.id.imageViewScreenSaver).performClick();
        assertTrue(descanso.isFinishing());
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(descanso).getResultCode());
        assertEquals(0, DBAdapter.iTimeoutAutoServicoScreenSaver);
        tela.pause().stop().destroy();
        shadowOf(quiosque).receiveResult(i, shadowOf(descanso).getResultCode(), shadowOf(descanso).getResultIntent());
    }

    @Test
    public void scannerKioskStopsReadingWhileAwayAndReadsAgainOnReturn() {
        org.robolectric.shadows.ShadowBuild.setModel("GBOT");
        org.robolectric.android.controller.ActivityController<ActivityVenAutoAtendimento> quiosque =
                Robolectric.buildActivity(ActivityVenAutoAtendimento.class).setup();
        // cada volta de leitura do leitor embutido baixa a marca de produtos alterados
        quiosque.pause();
        long fimDaVolta = System.currentTimeMillis() + 1700;
        RetaguardaLocal.espera(() -> System.currentTimeMillis() > fimDaVolta);
        DBAdapter.isProdutoChanged = true;
        long fora = System.currentTimeMillis() + 3500;
        RetaguardaLocal.espera(() -> System.currentTimeMillis() > fora);
        assertTrue("o leitor segue lendo com a tela fora", DBAdapter.isProdutoChanged);

        // de volta ao quiosque, o leitor lê de novo
        quiosque.resume();
        DBAdapter.isProdutoChanged = true;
        RetaguardaLocal.espera(() -> !DBAdapter.isProdutoChanged);
        quiosque.pause().stop().destroy();
    }

    @Test
    public void cpfAgeServiceRefusesAnAdultsOnlyCartToAMinor() {
        // produto só para maiores no carrinho, e o quiosque pede a identificação para ele
        db.execSQLCRUD("update produto set prod_somente_maiores = 1 where _id = " + LojaTeste.SUCO);
        db.execSQLCRUD("update configuracao set cfg_auto_servico_ativa_disp_bt = 1, cfg_tef_house = 'M-SITEF'");
        db.getConfigs();
        ActivityVenAutoAtendimento.lstprodutosSelecionados.add(new br.com.lorsavan.tabvarejo.dm.ProdutoAuto("SUCO", LojaTeste.SUCO, "",
                8.0, 1.0, "", "102", false, new ArrayList<>()));
        ActivityVenAutoAtendimento.iQtdeProdutos = 1;
        ActivityVenAutoAtendimento.dPrecoTotal = 8.0;
        ActivityVendCarrinho carrinho = Robolectric.buildActivity(ActivityVendCarrinho.class).setup().get();

        // o titular do CPF nasceu em 2012: menor de idade, a venda é recusada
        carrinho.findViewById(R.id.botaoPagar).performClick();
        Dialog cpf = ShadowDialog.getLatestDialog();
        ((EditText) cpf.findViewById(R.id.editTextvend_id_cpf)).setText("11144477735");
        cpf.findViewById(R.id.buttonValidar).performClick();
        RetaguardaLocal.espera(() -> LojaTeste.dialogo().contains("menor de idade"));
        assertTrue(LojaTeste.dialogo(), LojaTeste.dialogo().contains("Venda proibida para menores"));
        assertEquals("", ActivityVendCarrinho.sCPF_CNPJ);
        assertEquals(null, shadowOf(carrinho).getNextStartedActivity());

        // a titular maior de idade segue para o pagamento
        carrinho.findViewById(R.id.botaoPagar).performClick();
        cpf = ShadowDialog.getLatestDialog();
        ((EditText) cpf.findViewById(R.id.editTextvend_id_cpf)).setText("12345678909");
        cpf.findViewById(R.id.buttonValidar).performClick();
        // a consulta segue fora da tela: o toque volta antes da resposta, com o botão desativado até ela
        assertEquals("", ActivityVendCarrinho.sCPF_CNPJ);
        assertTrue(!cpf.findViewById(R.id.buttonValidar).isEnabled());
        RetaguardaLocal.espera(() -> "12345678909".equals(ActivityVendCarrinho.sCPF_CNPJ));
        RetaguardaLocal.iniciada(carrinho, ActivityVendMeioPagamento.class);
    }

    /** One value the LAN server answers to the query (the first column of the first row). */
    private static String noServidor(String sql) {
        try {
            org.json.JSONObject r = new org.json.JSONArray(WebServiceLocal.ExecutaComando(sql, true)).getJSONObject(0);
            return r.has("resultado") ? r.getJSONObject("resultado").get(r.getJSONObject("resultado").keys().next()).toString() : null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void selfPaymentOfAComandaIsLockedPaidByCardRecordedAndReleased() throws Exception {
        // a comanda 12 que o garçom abriu no servidor da rede: dois cafés expressos e um refrigerante do catálogo da loja
        WebServiceLocal.ExecutaComando("insert into venda (_id, vend_empr_id, vend_loja_id, vend_term_id, vend_usua_id, vend_dtmovto,"
                + " vend_dtabre, vend_vl_total, vend_status, vend_modulo, vend_sequencia, vend_ticket_id, vend_dtultcons) values"
                + " (40, 7, 1, 2, 3, now(), now(), 17.0, 'TKTA', 1, 1, 12, now());"
                + "insert into venda_produto (vprod_vend_id, vprod_dtmovto, vprod_prod_id, vprod_qtde, vprod_preco, vprod_total) values"
                + " (40, now(), 105, 2, 6.0, 12.0), (40, now(), 106, 1, 5.0, 5.0)", false);
        // o totem GBot com o m-SiTef
        org.robolectric.shadows.ShadowBuild.setManufacturer("GBOT");
        db.execSQLCRUD("update configuracao set cfg_auto_servico_tipo = 'AUTOPAGAMENTO', cfg_nome_estacao = 'TOTEM1', cfg_tef_house = 'M-SITEF'");
        db.getConfigs();

        ActivityIntroAutoService intro = Robolectric.buildActivity(ActivityIntroAutoService.class).setup().get();
        intro.findViewById(R.id.btnWithoutCpf).performClick();
        ActivityAutoPayment tela = Robolectric.buildActivity(ActivityAutoPayment.class,
                RetaguardaLocal.iniciada(intro, ActivityAutoPayment.class)).setup().get();
        ((EditText) tela.findViewById(R.id.etComandaMock)).setText("12");
        tela.findViewById(R.id.btnAddMock).performClick();
        RetaguardaLocal.espera(() -> tela.findViewById(R.id.footerButtons).getVisibility() == View.VISIBLE);
        String total = ((TextView) tela.findViewById(R.id.tvTotalPurchase)).getText().toString();
        assertTrue(total, total.replace('\u00a0', ' ').equals("R$ 17,00"));
        assertEquals("TOTEM1", noServidor("select vlock_last_terminal from venda_lock where vlock_celula = '12'"));

        tela.findViewById(R.id.btnPayment).performClick();
        Intent pedido = RetaguardaLocal.iniciada(tela, ActivityVendMeioPagamento.class);
        ActivityVendMeioPagamento pagamento = Robolectric.buildActivity(ActivityVendMeioPagamento.class, pedido).setup().get();
        pagamento.findViewById(R.id.btnDebito).performClick();
        Intent cobranca = shadowOf(pagamento).peekNextStartedActivityForResult().intent;
        assertEquals(ActivityCliSiTef.ACTION, cobranca.getAction());
        assertEquals("1700", cobranca.getStringExtra("valor"));
        ActivityCliSiTef app = Robolectric.buildActivity(ActivityCliSiTef.class, new Intent(cobranca)).setup().get();
        app.findViewById(ActivityCliSiTef.APROVAR).performClick();
        shadowOf(pagamento).receiveResult(cobranca, shadowOf(app).getResultCode(), shadowOf(app).getResultIntent());
        assertTrue(pagamento.isFinishing());
        shadowOf(tela).receiveResult(pedido, shadowOf(pagamento).getResultCode(), shadowOf(pagamento).getResultIntent());

        // recebida no servidor por este terminal e destravada
        RetaguardaLocal.espera(tela::isFinishing);
        RetaguardaLocal.espera(() -> "0".equals(noServidor("select count(*) from venda_lock")));
        assertEquals("R", noServidor("select vend_status from venda where _id = 40"));
        assertEquals("TOTEM1", noServidor("select vend_payment_terminal from venda where _id = 40"));
        assertEquals(17.0, Double.parseDouble(noServidor("select vend_vl_total from venda where _id = 40")), 0.001);
    }

    @Test
    public void selfPaymentOfTwoComandasMergesTheSecondIntoThePaidSale() throws Exception {
        // duas comandas abertas no servidor da rede: a 37 (um café e um refrigerante) e a 38 (dois cafés)
        WebServiceLocal.ExecutaComando("insert into venda (_id, vend_empr_id, vend_loja_id, vend_term_id, vend_usua_id, vend_dtmovto,"
                + " vend_dtabre, vend_vl_total, vend_status, vend_modulo, vend_sequencia, vend_ticket_id, vend_dtultcons) values"
                + " (41, 7, 1, 2, 3, now(), now(), 11.0, 'TKTA', 1, 1, 37, now()), (42, 7, 1, 2, 3, now(), now(), 12.0, 'TKTA', 1, 1, 38, now());"
                + "insert into venda_produto (vprod_vend_id, vprod_dtmovto, vprod_prod_id, vprod_qtde, vprod_preco, vprod_total) values"
                + " (41, now(), 105, 1, 6.0, 6.0), (41, now(), 106, 1, 5.0, 5.0), (42, now(), 105, 2, 6.0, 12.0)", false);
        org.robolectric.shadows.ShadowBuild.setManufacturer("GBOT");
        db.execSQLCRUD("update configuracao set cfg_auto_servico_tipo = 'AUTOPAGAMENTO', cfg_nome_estacao = 'TOTEM1', cfg_tef_house = 'M-SITEF'");
        db.getConfigs();

        ActivityAutoPayment tela = Robolectric.buildActivity(ActivityAutoPayment.class).setup().get();
        for (String comanda : new String[] {"37", "38"}) {
            ((EditText) tela.findViewById(R.id.etComandaMock)).setText(comanda);
            tela.findViewById(R.id.btnAddMock).performClick();
            RetaguardaLocal.espera(() -> ((EditText) tela.findViewById(R.id.etComandaMock)).getText().length() == 0);
        }
        tela.findViewById(R.id.btnPayment).performClick();
        Intent pedido = RetaguardaLocal.iniciada(tela, ActivityVendMeioPagamento.class);
        ActivityVendMeioPagamento pagamento = Robolectric.buildActivity(ActivityVendMeioPagamento.class, pedido).setup().get();
        pagamento.findViewById(R.id.btnDebito).performClick();
        Intent cobranca = shadowOf(pagamento).peekNextStartedActivityForResult().intent;
        assertEquals("2300", cobranca.getStringExtra("valor"));
        ActivityCliSiTef app = Robolectric.buildActivity(ActivityCliSiTef.class, new Intent(cobranca)).setup().get();
        app.findViewById(ActivityCliSiTef.APROVAR).performClick();
        shadowOf(pagamento).receiveResult(cobranca, shadowOf(app).getResultCode(), shadowOf(app).getResultIntent());
        shadowOf(tela).receiveResult(pedido, shadowOf(pagamento).getResultCode(), shadowOf(pagamento).getResultIntent());

        // a venda da 37 recebida com os itens da 38, que fica transferida
        RetaguardaLocal.espera(tela::isFinishing);
        assertEquals("R", noServidor("select vend_status from venda where _id = 41"));
        assertEquals("3", noServidor("select count(*) from venda_produto where vprod_vend_id = 41 and vprod_cancelado = 0"));
        assertEquals("T", noServidor("select vend_status from venda where _id = 42"));
    }

    private static int posicao(GridView grade, String nome) {
        for (int p = 0; p < grade.getAdapter().getCount(); p++) {
            if (nome.equals(((br.com.lorsavan.tabvarejo.dm.ProdutoAuto) grade.getAdapter().getItem(p)).getsNome())) {
                return p;
            }
        }
        throw new AssertionError(nome + " not on the kiosk");
    }

    @Test
    public void selfPaymentOfAComandaWithHalfAKiloChargesTheHalf() throws Exception {
        // a comanda 15 com meio quilo a 20,00 o quilo e um refrigerante a 5,00
        WebServiceLocal.ExecutaComando("insert into venda (_id, vend_empr_id, vend_loja_id, vend_term_id, vend_usua_id, vend_dtmovto,"
                + " vend_dtabre, vend_vl_total, vend_status, vend_modulo, vend_sequencia, vend_ticket_id, vend_dtultcons) values"
                + " (43, 7, 1, 2, 3, now(), now(), 15.0, 'TKTA', 1, 1, 15, now());"
                + "insert into venda_produto (vprod_vend_id, vprod_dtmovto, vprod_prod_id, vprod_qtde, vprod_preco, vprod_total) values"
                + " (43, now(), 105, 0.5, 20.0, 10.0), (43, now(), 106, 1, 5.0, 5.0)", false);
        org.robolectric.shadows.ShadowBuild.setManufacturer("GBOT");
        db.execSQLCRUD("update configuracao set cfg_auto_servico_tipo = 'AUTOPAGAMENTO', cfg_nome_estacao = 'TOTEM1', cfg_tef_house = 'M-SITEF'");
        db.getConfigs();

        ActivityAutoPayment tela = Robolectric.buildActivity(ActivityAutoPayment.class).setup().get();
        ((EditText) tela.findViewById(R.id.etComandaMock)).setText("15");
        tela.findViewById(R.id.btnAddMock).performClick();
        RetaguardaLocal.espera(() -> tela.findViewById(R.id.footerButtons).getVisibility() == View.VISIBLE);
        String total = ((TextView) tela.findViewById(R.id.tvTotalPurchase)).getText().toString();
        assertEquals("R$ 15,00", total.replace('\u00a0', ' '));
    }
}
