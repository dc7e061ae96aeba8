package br.com.lorsavan.tabvarejo.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.ActivityVendQtde;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.TabPrecoJ;

/**
 * Loja das vendas de balcão: o catálogo como a nuvem o manda, o operador ADMINISTRADOR logado e
 * a impressora de caixa de rede apontada para um ouvinte em localhost, que guarda o que recebe; a
 * tela de um tablet deitado, como a do PDV.
 */
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public abstract class VendaBase {

    protected DBAdapter db;
    private ServerSocket impressora;
    private Thread escuta;
    private final List<String> impressos = new ArrayList<>();

    /** Produtos (na impressora 1): grupo 7 bebidas, 8 lanches (modificadores), 9 pizzas (meia a meia), 10 diversos. */
    static final String CATALOGO = "["
            + "{codigo:1, codvenda:101, descrcupom:'CAFE', idgrupo:7, grupo:'BEBIDAS', status:true, codImpressora:1, valor:4.50},"
            + "{codigo:2, codvenda:102, descrcupom:'SUCO', idgrupo:7, grupo:'BEBIDAS', status:true, codImpressora:1, valor:7.00, codEAN:'7891000100103'},"
            + "{codigo:3, codvenda:103, descrcupom:'X-BURGUER', idgrupo:8, grupo:'LANCHES', status:true, codImpressora:1, valor:20.00, chamaModificadores:true},"
            + "{codigo:4, codvenda:104, descrcupom:'CALABRESA', idgrupo:9, grupo:'PIZZAS', status:true, codImpressora:1, valor:40.00,"
            + " grupofracionado:true, qtdfracoes:2, cobrancaPelaMaior:true},"
            + "{codigo:5, codvenda:105, descrcupom:'MUSSARELA', idgrupo:9, grupo:'PIZZAS', status:true, codImpressora:1, valor:36.00,"
            + " grupofracionado:true, qtdfracoes:2, cobrancaPelaMaior:true},"
            + "{codigo:6, codvenda:106, descrcupom:'BOLO', idgrupo:10, grupo:'DIVERSOS', status:true, codImpressora:1, valor:0, pedeprecovenda:true},"
            + "{codigo:7, codvenda:107, descrcupom:'QUEIJO', idgrupo:10, grupo:'DIVERSOS', status:true, codImpressora:1, valor:50.00, balanca:true, fracionado:true}]";

    static final String MODIFICADORES = "["
            + "{codGrupo:1, classificacaoGrupo:'A', descricaoGrupo:'ADICIONAIS', codigo:31, codproduto:3, classificacao:'A',"
            + " descricaoModificador:'BACON', preco:3.00, ativo:true, qtdMaxima:2},"
            + "{codGrupo:2, classificacaoGrupo:'R', descricaoGrupo:'RETIRAR', codigo:32, codproduto:3, classificacao:'R',"
            + " descricaoModificador:'SEM CEBOLA', preco:0, ativo:true}]";

    @Before
    public void abreLoja() throws Exception {
        // a sale left by an earlier test of this process: the home screen and a new sale start clean
        ActivityMain.moduloativo = Modulos.Balcao;
        ActivityMain.iTicket_ID = -1;
        ActivityMain.sPedido_ID = "";
        ActivityVen.LimpaVenda();
        DBAdapter.CONFIGS = new Configuracao();
        db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
        db.insertSomeConfiguracao();
        db.insertSomeUsuario();
        db.insertSomeFormaPagto();
        DBAdapter.USER_LOGGED = db.getUsuario(DBAdapter.SENHA_PADRAO_ADMIN);
        TabPrecoJ[] tabela = new Gson().fromJson(CATALOGO, TabPrecoJ[].class);
        db.InsertOrReplaceGruposJ(tabela, false);
        db.InsertOrReplaceProdutosBulk(tabela, false);
        db.InsertOrReplaceModificadorJ(MODIFICADORES);

        impressora = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        escuta = new Thread(() -> {
            try {
                while (true) {
                    try (Socket s = impressora.accept(); InputStream in = s.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        in.transferTo(out);
                        synchronized (impressos) {
                            impressos.add(new String(out.toByteArray(), StandardCharsets.ISO_8859_1));
                        }
                    }
                }
            } catch (Exception fim) {
                // ouvinte fechado no @After
            }
        });
        escuta.start();
        db.createImpressora("CAIXA", "127.0.0.1", String.valueOf(impressora.getLocalPort()), 1, 0, 0, "", "", 1, 0,
                "MODO TEXTO", 0, 0, 0, 72);
        configura("cfg_imp_caixa", 1);
        configura("cfg_cabecalho", "LOJA TESTE");
        configura("cfg_balanca_marca", "NENHUMA");
        configura("cfg_oem_cor", "E4600F");

        ActivityMain.moduloativo = Modulos.Balcao;
        ActivityMain.iTicket_ID = -1;
        ActivityVendQtde.dValorQtde = 1;
        ActivityVen.bFlagShowDesconto = false;
        ActivityVen.iVendaId = -1;
    }

    @After
    public void fechaLoja() throws Exception {
        impressora.close();
        escuta.join(2000);
        db.close();
    }

    /** Um parâmetro da configuração, como o diálogo de parâmetros o grava. */
    protected void configura(String coluna, Object valor) {
        ContentValues cv = new ContentValues();
        cv.put(coluna, String.valueOf(valor));
        db.updateParameters("configuracao", cv, null, null);
        db.getConfigs();
    }

    /** A tela de vendas como ActivityLogin (código 4) a abre. */
    protected ActivityVen abreVenda() {
        return Robolectric.buildActivity(ActivityVen.class, new Intent(RuntimeEnvironment.getApplication(), ActivityVen.class))
                .setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
    }

    /**
     * Toca o botão de id dado (grupo, produto, forma de pagamento) de uma grade, como está na tela
     * (rolando a grade até ele).
     */
    protected static void toca(View tela, int grade, int id) {
        idle();
        AdapterView<?> g = (AdapterView<?>) tela.findViewById(grade);
        Adapter a = g.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getView(i, null, g).getId() == id) {
                g.setSelection(i);
                idle();
                for (int c = 0; c < g.getChildCount(); c++) {
                    if (g.getChildAt(c).getId() == id) {
                        g.getChildAt(c).performClick();
                        idle();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("botão " + id + " não está na grade");
    }

    /** Texto do último aviso (Toast simples ou o de Utils.customToast, com vista própria). */
    protected static String aviso() {
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView()).getText().toString();
    }

    protected static void tocaProduto(ActivityVen ven, int grupo, int produto) {
        toca(ven.findViewById(android.R.id.content), R.id.gridViewGrupoProduto, grupo);
        toca(ven.findViewById(android.R.id.content), R.id.gridViewProduto, produto);
    }

    /** Os trabalhos que chegaram à impressora, quando chegam n (ou passados 5 s). */
    protected List<String> impressoes(int n) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            synchronized (impressos) {
                if (impressos.size() >= n) return new ArrayList<>(impressos);
            }
            Thread.sleep(50);
        }
        synchronized (impressos) {
            return new ArrayList<>(impressos);
        }
    }

    /** O trabalho da impressora com o texto (a impressora de caixa também recebe os pedidos da produção). */
    protected void impressoCom(String texto) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (String trabalho : impressoes(0)) {
                if (trabalho.contains(texto)) return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("não impresso: " + texto + "\n" + impressoes(0));
    }

    /**
     * O que chegou à impressora (espera até 10 s pela conexão: a tarefa da tela de reimpressão de
     * um teste anterior ainda pode ocupar a fila das tarefas por 5 s).
     */
    protected String impresso() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            synchronized (impressos) {
                if (impressos.size() > 0) return impressos.get(0);
            }
            Thread.sleep(50);
        }
        return "";
    }

    /** O painel de documentos (detalhe da venda) com o menu "Ações" aberto. */
    protected android.app.AlertDialog acoes() {
        android.database.Cursor c = db.execSQLQuery("select _id from venda");
        assertTrue(c.moveToFirst());
        int venda = c.getInt(0);
        c.close();
        Intent it = new Intent(RuntimeEnvironment.getApplication(), br.com.lorsavan.tabvarejo.ActivityVenPainelDocInfo.class)
                .putExtra("venda_id", venda).putExtra("VendaStatus", "R");
        br.com.lorsavan.tabvarejo.ActivityVenPainelDocInfo info = Robolectric.buildActivity(
                br.com.lorsavan.tabvarejo.ActivityVenPainelDocInfo.class, it).setup().visible().get();
        // o menu da barra de ações, como a janela o cria
        android.view.Menu menu = new android.widget.PopupMenu(info, info.findViewById(android.R.id.content)).getMenu();
        info.onCreateOptionsMenu(menu);
        menu.findItem(R.id.it_actions).getActionView().findViewById(R.id.tvActionPainel).performClick();
        idle();
        return org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
    }

    /** "Ações" → estornar, com a senha de quem pode estornar, confirmado. */
    protected void estornaPeloPainel() {
        acoes().findViewById(R.id.imagebtnEstornar).performClick();
        idle();
        android.app.AlertDialog senha = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        for (int b : new int[] {R.id.btnUm, R.id.btnDois, R.id.btnTres, R.id.btnQuatro}) senha.findViewById(b).performClick();
        idle();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
