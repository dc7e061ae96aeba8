package br.com.lorsavan.tabvarejo;

import android.os.Looper;

import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Usuario;
import br.com.lorsavan.tabvarejo.webservicesJson.TabPrecoJ;

import static org.robolectric.Shadows.shadowOf;

/**
 * A store as the app sets it up (defaults of a new install, the price table as the cloud sends it,
 * the administrator logged in) and its sales as the sale screens record them through DBAdapter. The
 * printer of receipts and reports is a network printer: a listener on localhost that keeps what it
 * was sent.
 */
public final class LojaTeste {

    static final int DINHEIRO = 1, DEBITO = 3;
    static final int CAFE = 1, SUCO = 2;

    private LojaTeste() {
    }

    static DBAdapter abre() {
        DBAdapter.CONFIGS = new Configuracao();
        DBAdapter.USER_LOGGED = new Usuario();
        DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
        db.insertSomeConfiguracao();
        db.insertSomePerfil();
        db.insertSomeUsuario();
        db.insertSomeFormaPagto();
        db.getConfigs();
        TabPrecoJ[] tabela = new Gson().fromJson("["
                + "{codigo:1, codvenda:101, descrcupom:'CAFE', idgrupo:7, grupo:'BEBIDAS', status:true, valor:5.00},"
                + "{codigo:2, codvenda:102, descrcupom:'SUCO', idgrupo:8, grupo:'SUCOS', status:true, valor:8.00}]", TabPrecoJ[].class);
        db.InsertOrReplaceGruposJ(tabela, false);
        db.InsertOrReplaceProdutosBulk(tabela, false);
        DBAdapter.USER_LOGGED = db.getUsuario(DBAdapter.SENHA_PADRAO_ADMIN);
        ActivityMain.moduloativo = Modulos.Balcao;
        ActivityMain.iTicket_ID = -1;
        return db;
    }

    /** An operator (profile OPERADOR) with this PIN. */
    static Usuario operador(DBAdapter db, String nome, String senha) {
        db.createUsuario(nome, senha, 2, 0);
        return db.getUser(senha);
    }

    /** A counter sale of the logged user: items, one payment, received. Returns the sale id. */
    static int venda(DBAdapter db, int forma, double pago, double... itens) {
        for (int i = 0; i < itens.length; i += 2) {
            int produto = (int) itens[i];
            db.Lanca_Item("", produto, produto == CAFE ? 5.0 : 8.0, itens[i + 1], 1, 1, 1, DBAdapter.USER_LOGGED.get_id(), 0, new Date());
        }
        int venda = db.getVendaId();
        db.Lanca_forma(forma, pago, DBAdapter.USER_LOGGED.get_id(), 0, new Date(), Modulos.Balcao);
        db.Finaliza_Venda(true, Modulos.Balcao, "");
        return venda;
    }

    /** Every text of the dialog on top (title, message, buttons). */
    static String dialogo() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d == null ? "" : textos(d.getWindow().getDecorView());
    }

    static String textos(android.view.View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.widget.TextView) sb.append(((android.widget.TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) sb.append(textos(g.getChildAt(i)));
        }
        return sb.toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the background tasks (printing, uploads) and then runs what they post back. */
    static void aguardaTarefas() {
        for (int i = 0; i < 40; i++) {
            idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
        }
        idle();
    }

    /** Network printer of the cash receipts and the reports, as the printer setup records it. */
    static Impressora impressora(DBAdapter db) throws Exception {
        Impressora imp = new Impressora();
        db.insertSomeImpressora("MODO TEXTO");
        db.updateImpressora("1", "CAIXA", "127.0.0.1", String.valueOf(imp.porta()), 0, 0, 20, "", "", 1, 0, "MODO TEXTO", 0,
                0, 0, 72, 0, 0);
        // parametros da loja: a impressora 1 imprime os relatorios e os comprovantes do caixa
        db.updateConfiguracao("1", "LOJA TESTE", "OBRIGADO", 100.0, 100.0,
                1, 0, 1, 0, 0,
                0, "", "", 0.0, 0,
                "", "", "", 1, 1,
                0, 0, 0, "", 0,
                "", "", 0, 30, 0.0, 0,
                0, 0, 0, 0, 0,
                0, 0, "", "",
                0, 0, "AUTONOMO",
                0, 0, 0, 60,
                0, 0, 0, "T", 0,
                0, "", "", 0,
                0, "", 0, 0,
                "", 0, "");
        return imp;
    }

    static final class Impressora implements AutoCloseable {
        private final ServerSocket socket;
        private final List<String> recebidos = new ArrayList<>();

        Impressora() throws Exception {
            socket = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
            Thread escuta = new Thread(() -> {
                try {
                    while (true) {
                        try (Socket s = socket.accept(); InputStream in = s.getInputStream()) {
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            in.transferTo(out);
                            synchronized (recebidos) {
                                recebidos.add(new String(out.toByteArray(), StandardCharsets.ISO_8859_1));
                            }
                        }
                    }
                } catch (Exception fim) {
                    // fechada
                }
            });
            escuta.setDaemon(true);
            escuta.start();
        }

        int porta() {
            return socket.getLocalPort();
        }

        /** What was printed, once n jobs arrived (or after two seconds). */
        List<String> impressos(int n) {
            for (int i = 0; i < 100; i++) {
                synchronized (recebidos) {
                    if (recebidos.size() >= n) return new ArrayList<>(recebidos);
                }
                aguardaTarefas();
            }
            synchronized (recebidos) {
                return new ArrayList<>(recebidos);
            }
        }

        @Override
        public void close() throws Exception {
            socket.close();
        }
    }

    /** O serviço de impressão do terminal (stubs, com.xcheng.printerservice), que o framework fiscal liga ao iniciar. */
    public static void servicoImpressao() {
        android.content.Intent servico = new android.content.Intent().setPackage("com.xcheng.printerservice")
                .setAction(com.xcheng.printerservice.IPrinterService.DESCRIPTOR);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(servico,
                new android.content.ComponentName("com.xcheng.printerservice", com.xcheng.printerservice.PrinterService.class.getName()),
                org.robolectric.Robolectric.setupService(com.xcheng.printerservice.PrinterService.class).onBind(servico));
    }
}
