package br.com.lorsavan.tabvarejo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Usuario;
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;
import retaguarda.ServidorRetaguarda;

/**
 * For the back-office jobs' tests: the back-office stand-in started on a free local port with the
 * app.backoffice setting pointing at it, and the terminal's database with the store of its data
 * (company 7, store 1, the web-service password) and the administrator logged in.
 */
public class RetaguardaLocal extends TemporaryFolder {

    public static final int EMPRESA = 7, LOJA = 1;
    public static final String SENHA = "senhaws7";

    public ServidorRetaguarda servidor;
    public DBAdapter db;
    private HttpServer malformado;

    @Override
    protected void before() throws Throwable {
        super.before();
        servidor = ServidorRetaguarda.inicia(0, new File(getRoot(), "retaguarda.json"));
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, servidor.url());
        DBAdapter.CONFIGS = new Configuracao();
        DBAdapter.USER_LOGGED = new Usuario();
        db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
        db.insertSomeConfiguracao();
        db.insertSomePerfil();
        db.insertSomeUsuario();
        db.execSQLCRUD("update configuracao set cfg_empresa_id = " + EMPRESA + ", cfg_loja_id = " + LOJA
                + ", cfg_senha_ws = '" + SENHA + "', cfg_retaguarda = 1");
        db.getConfigs();
        DBAdapter.USER_LOGGED = db.getUsuario(DBAdapter.SENHA_PADRAO_ADMIN);
    }

    /**
     * Points the app at a server that answers every call with a page that is no answer of the back
     * office (200, HTML), as a proxy or a maintenance page would.
     */
    public void respondeMalformado() throws Exception {
        malformado = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        malformado.createContext("/", ex -> {
            byte[] b = "<html><body>Em manutenção</body></html>".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html");
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        });
        malformado.start();
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, "http://127.0.0.1:" + malformado.getAddress().getPort());
    }

    @Override
    protected void after() {
        // the launcher's once-per-process licensing prompt, as the next process starts it
        ActivityMain.TRIAL_MSG_VISIBLE = true;
        if (malformado != null) {
            malformado.stop(0);
        }
        System.clearProperty(EnderecoRetaguarda.PROPRIEDADE);
        servidor.para();
        db.close();
        super.after();
    }

    /**
     * The launcher as a device starts it (the manifest's permissions granted, an Android id); on this
     * unlicensed terminal it also opens the licensing screen, which the tests leave aside.
     */
    public static ActivityMain abreInicio() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5ca1ab1e0ddba11");
        return Robolectric.buildActivity(ActivityMain.class).setup().get();
    }

    /** The next screen the activity started of that class (the ones before it are passed over). */
    public static Intent iniciada(Activity activity, Class<?> tela) {
        Intent i;
        while ((i = shadowOf(activity).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(tela.getName())) {
                return i;
            }
        }
        fail(tela.getSimpleName() + " not started");
        return null;
    }

    /** Runs the main looper until the condition holds (background tasks post their results there). */
    public static void espera(BooleanSupplier condicao) {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condicao.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached in 15 s");
    }

    /** A counter sale of one item paid in cash, finished as the sale screen finishes it; its id. */
    public int vendaRecebida(double valor) {
        db.Lanca_Item("", 1, valor, 1, EMPRESA, LOJA, 1, DBAdapter.USER_LOGGED.get_id(), 0, new Date());
        int venda = db.getVendaId();
        db.Lanca_forma(1, valor, DBAdapter.USER_LOGGED.get_id(), 0, new Date(), Modulos.Balcao);
        db.Finaliza_Venda(true, Modulos.Balcao, "");
        return venda;
    }

    /** What the back office keeps of what the store sent, by kind (cupons, backups, ...), from its data file. */
    public JsonArray recebido(String tipo) throws Exception {
        JsonObject dados = JsonParser.parseString(new String(Files.readAllBytes(new File(getRoot(), "retaguarda.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : dados.getAsJsonArray("empresas")) {
            JsonObject recebido = e.getAsJsonObject().getAsJsonObject("recebido");
            if (e.getAsJsonObject().get("codempresa").getAsInt() == EMPRESA && recebido.has(tipo)) {
                return recebido.getAsJsonArray(tipo);
            }
        }
        return new JsonArray();
    }

    /** The first column of the first row of a query ("" when there is none). */
    public String valor(String sql) {
        Cursor c = db.execSQLQuery(sql);
        try {
            return c.moveToFirst() ? String.valueOf(c.getString(0)) : "";
        } finally {
            c.close();
        }
    }
}
