package br.com.lorsavan.tabvarejo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.CaptureActivity;
import br.com.lorsavan.tabvarejo.R;

/** Número da comanda lido pela câmera (código de barras) e pelo cartão Mifare, no menu da tela de comandas. */
@RunWith(RobolectricTestRunner.class)
public class ComandaLeitoresTest extends VendaBase {

    @After
    public void saiDaComanda() {
        ActivityMain.iTicket_ID = -1;
        ShadowNfcAdapter.setNfcHardwareExists(false);
    }

    private ActivityVendComanda abreComandas() {
        return Robolectric.buildActivity(ActivityVendComanda.class).setup().get();
    }

    private static String comanda(Activity tela) {
        return ((TextView) tela.findViewById(R.id.textviewvalor)).getText().toString();
    }

    /** Imagem da câmera (YUV 420sp, 640x480) com o código no centro, ou em branco sem código. */
    private static byte[] imagem(String codigo) throws Exception {
        int w = 640, h = 480;
        byte[] yuv = new byte[w * h * 3 / 2];
        Arrays.fill(yuv, (byte) 255);
        if (codigo != null) {
            BitMatrix m = new MultiFormatWriter().encode(codigo, BarcodeFormat.CODE_128, 400, 120);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    if (m.get(x, y)) yuv[(180 + y) * w + 120 + x] = 0;
                }
            }
        }
        return yuv;
    }

    /** A câmera do leitor mostra a imagem; espera o leitor decidir. */
    private static void mostra(CaptureActivity leitor, byte[] imagem) throws Exception {
        Camera camera = ReflectionHelpers.getField(leitor, "camera");
        shadowOf(camera).invokePreviewCallback(imagem);
        for (int i = 0; i < 100 && !leitor.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    private CaptureActivity abreLeitor(ActivityVendComanda comandas, ShadowActivity.IntentForResult[] pedido) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(comandas).clickMenuItem(R.id.it_search_bar_code);
        pedido[0] = shadowOf(comandas).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), pedido[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(CaptureActivity.class, pedido[0].intent).setup().get();
    }

    @Test
    public void codigoDeBarrasLidoPelaCameraAbreAComanda() throws Exception {
        ActivityVendComanda comandas = abreComandas();
        ShadowActivity.IntentForResult[] pedido = new ShadowActivity.IntentForResult[1];
        CaptureActivity leitor = abreLeitor(comandas, pedido);
        mostra(leitor, imagem("42"));

        assertTrue(leitor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(leitor).getResultCode());
        Intent lido = shadowOf(leitor).getResultIntent();
        assertEquals("42", lido.getStringExtra("codigo"));
        shadowOf(comandas).receiveResult(pedido[0].intent, Activity.RESULT_OK, lido);
        idle();

        assertEquals("42", comanda(comandas));
        assertEquals(42, ActivityMain.iTicket_ID);
        assertEquals(ActivityVen.class.getName(), shadowOf(comandas).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codigoLidoPeloLeitorDoTerminalCloverAbreAComanda() {
        ShadowBuild.setManufacturer("Clover");
        ShadowBuild.setModel("C405");
        ActivityVendComanda comandas = abreComandas();
        shadowOf(comandas).clickMenuItem(R.id.it_search_bar_code);
        // o leitor do terminal anuncia o código lido
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.calvotro.BarcodeBroadcast").putExtra("Barcode", "42"));
        idle();
        assertEquals(42, ActivityMain.iTicket_ID);
    }

    @Test
    public void codigoIlegivelOuLongoDemaisNaoAbreComanda() throws Exception {
        ActivityVendComanda comandas = abreComandas();
        ShadowActivity.IntentForResult[] pedido = new ShadowActivity.IntentForResult[1];
        // sem código na imagem o leitor continua lendo; voltar devolve "cancelado"
        CaptureActivity leitor = abreLeitor(comandas, pedido);
        mostra(leitor, imagem(null));
        assertFalse(leitor.isFinishing());
        leitor.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(leitor).getResultCode());
        shadowOf(comandas).receiveResult(pedido[0].intent, Activity.RESULT_CANCELED, shadowOf(leitor).getResultIntent());
        idle();
        assertEquals("", comanda(comandas));
        assertEquals(-1, ActivityMain.iTicket_ID);

        // um código de produto (EAN-13) não cabe no número da comanda
        leitor = abreLeitor(comandas, pedido);
        mostra(leitor, imagem("7891000100103"));
        shadowOf(comandas).receiveResult(pedido[0].intent, Activity.RESULT_OK, shadowOf(leitor).getResultIntent());
        idle();
        assertEquals("Código lido é muito longo : '7891000100103'", aviso());
        assertEquals("", comanda(comandas));
        assertEquals(-1, ActivityMain.iTicket_ID);
    }

    @Test
    public void cartaoMifareLidoPeloServicoCieloDaONumeroDaComanda() {
        configura("cfg_tef_house", "CIELO LIO");
        configura("cfg_nfc_enable", 1);
        ActivityVendComanda comandas = abreComandas();
        shadowOf(comandas).clickMenuItem(R.id.it_nfc_reader);
        assertEquals("Aproxime o cartão NFC", aviso());
        Intent deteccao = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("cielo.lio.cashless.mifare.DETECT", deteccao.getAction());

        // o serviço da Cielo responde à ação pedida com o UID do cartão aproximado
        Intent cartao = new Intent(deteccao.getStringExtra("cbAction")).setPackage(deteccao.getStringExtra("cbPackage"))
                .putExtra("result", "0").putExtra("data", new byte[]{0x04, (byte) 0xA2, 0x3B, 0x1C});
        RuntimeEnvironment.getApplication().sendBroadcast(cartao);
        idle();
        assertEquals("670148", comanda(comandas));

        comandas.findViewById(R.id.buttonDone).performClick();
        assertEquals(670148, ActivityMain.iTicket_ID);
    }

    @Test
    public void cartaoNfcAproximadoDoAparelhoDaONumeroDaComanda() {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        configura("cfg_nfc_enable", 1);
        ActivityController<ActivityVendComanda> tela = Robolectric.buildActivity(ActivityVendComanda.class).setup();
        // o Android entrega à tela da frente a etiqueta aproximada (despacho em primeiro plano)
        Tag etiqueta = Tag.createMockTag(new byte[]{0x04, (byte) 0xA2, 0x3B, 0x1C}, new int[0], new Bundle[0], 0);
        tela.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, etiqueta));
        assertEquals("670148", comanda(tela.get()));
    }
}
