package br.com.lorsavan.tabvarejo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;
import br.com.lorsavan.tabvarejo.webservicesJson.TabPrecoJ;

/**
 * Production tickets: a table's order sent to production is printed by the application's
 * print monitor, the coffee on the kitchen's network printer (a listener on localhost) and the juice
 * on the kitchen display (KDS, its service a listener on localhost that the app.backoffice setting
 * points at).
 */
@RunWith(RobolectricTestRunner.class)
public class ProducaoTest extends VendaBase {

    private HttpServer kds;
    private final ByteArrayOutputStream pedidosKds = new ByteArrayOutputStream();

    @After
    public void desligaKds() {
        System.clearProperty(EnderecoRetaguarda.PROPRIEDADE);
        if (kds != null) kds.stop(0);
    }

    private String valor(String sql) {
        Cursor c = db.execSQLQuery(sql);
        try {
            return c.moveToFirst() ? c.getString(0) : "";
        } finally {
            c.close();
        }
    }

    /**
     * The display (KDS, printer 2) and the juice on it alone, as the back office sends it; table 7:
     * a coffee (printer 1) and a juice, sent to production and back on the tables screen.
     */
    private void mesa7NaProducao() {
        db.createImpressora("KDS COZINHA", "", "", 0, 0, 0, "", "", 1, 0, "KDS", 0, 0, 0, 72);
        db.InsertOrReplaceProdutosBulk(new Gson().fromJson("[{codigo:2, codvenda:102, descrcupom:'SUCO', idgrupo:7, grupo:'BEBIDAS',"
                + " status:true, valor:7.00, codImpressora:2}]", TabPrecoJ[].class), true);
        ActivityMain.moduloativo = Modulos.Mesa;
        ActivityVendComanda mesas = Robolectric.buildActivity(ActivityVendComanda.class).setup().get();
        mesas.findViewById(R.id.buttonSete).performClick();
        mesas.findViewById(R.id.buttonDone).performClick();
        idle();
        ActivityVen ven = Robolectric.buildActivity(ActivityVen.class, shadowOf(mesas).getNextStartedActivity()).setup().get();
        tocaProduto(ven, 7, 1);
        tocaProduto(ven, 7, 2);
        ven.findViewById(R.id.imagebtn_concluir_pedido).performClick();
        Intent volta = shadowOf(ven).getNextStartedActivity();
        assertEquals(ActivityVendComanda.class.getName(), volta.getComponent().getClassName());

        Robolectric.buildActivity(ActivityVendComanda.class, volta).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void anOrderSentToProductionIsPrintedInTheKitchenAndShownOnTheDisplay() throws Exception {
        kds = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        kds.createContext("/api-prd/kdsorder", ex -> {
            synchronized (pedidosKds) {
                ex.getRequestBody().transferTo(pedidosKds);
            }
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        kds.start();
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, "http://127.0.0.1:" + kds.getAddress().getPort());
        mesa7NaProducao();

        // the print monitor prints what waits
        String cozinha = impresso();
        assertTrue(cozinha, cozinha.contains("1 x CAFE") && cozinha.contains(": 7") && !cozinha.contains("SUCO"));
        for (int i = 0; i < 200 && !"0".equals(valor("select count(*) from venda_impressao where vimp_status = 'A'")); i++) {
            Thread.sleep(50);
        }
        String display;
        synchronized (pedidosKds) {
            display = pedidosKds.toString(StandardCharsets.UTF_8);
        }
        assertTrue(display, display.contains("1 x SUCO"));
        assertEquals("0", valor("select count(*) from venda_impressao where vimp_status = 'A'"));
    }

    @Test
    public void anUnreachableDisplayIsReportedAndTheOrderWaits() throws Exception {
        ServerSocket fechada = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        fechada.close();
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, "http://127.0.0.1:" + fechada.getLocalPort());
        mesa7NaProducao();

        // the display's send fails: its error handler tells the operator and the juice waits to be sent again
        Dialog aviso = null;
        for (int i = 0; i < 200 && (aviso == null || !aviso.isShowing()); i++) {
            idle();
            Thread.sleep(50);
            aviso = ShadowDialog.getLatestDialog();
        }
        assertTrue(aviso != null && aviso.isShowing());
        assertEquals("A", valor("select vimp_status from venda_impressao where vimp_imp_id = 2"));
    }
}
