package br.com.lorsavan.tabvarejo.acessorios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.brirara.apiservice.DeviceService;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_PrintDensity;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_Status;
import br.com.alvonia.gedi.interfaces.IGEDI;
import br.com.alvonia.gedi.interfaces.IPRNTR;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_PictureConfig;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_StringConfig;
import br.com.quaneren.posmp_api.printer.Printer;
import br.com.quaneren.posmp_api.printer.PrinterListener;

/** Impressora embutida do terminal (GPOS720, pela GEDI) que acusa falta de papel. */
@RunWith(RobolectricTestRunner.class)
public class ImpressoraTerminalTest {

    @After
    public void desligaTerminal() {
        ReflectionHelpers.setStaticField(GEDI.class, "instance", null);
        Printer.instance = null;
    }

    /** A impressora do terminal com a bobina no fim: nada a imprime. */
    private static final IPRNTR SEM_PAPEL = new IPRNTR() {
        public GEDI_PRNTR_e_Status Status() {
            return GEDI_PRNTR_e_Status.OUT_OF_PAPER;
        }

        public void SetPrintDensity(GEDI_PRNTR_e_PrintDensity density) {
        }

        public void Init() {
            throw new AssertionError("imprimiu sem papel");
        }

        public void DrawPictureExt(GEDI_PRNTR_st_PictureConfig config, Bitmap bitmap) {
            throw new AssertionError("imprimiu sem papel");
        }

        public void DrawStringExt(GEDI_PRNTR_st_StringConfig config, String text) {
            throw new AssertionError("imprimiu sem papel");
        }

        public void DrawBlankLine(int lines) {
        }

        public void Output() {
            throw new AssertionError("imprimiu sem papel");
        }
    };

    @Test
    public void impressoraDoTerminalSemPapelDevolveOErroDePapel() throws Exception {
        ShadowBuild.setModel("GPOS720");
        ReflectionHelpers.setStaticField(GEDI.class, "instance", (IGEDI) () -> SEM_PAPEL);
        Context ctx = RuntimeEnvironment.getApplication();
        // o app liga a impressora do terminal ao iniciar; ela fica pronta em cerca de 1 s
        Printer.getInstance(ctx);
        Thread.sleep(1500);

        Exception erro = Printings.OpenPrnJobGpos720("", "LOJA TESTE\n", "1 CAFE        4,50\n", "", false, true, false, ctx);
        assertNotNull(erro);
        assertEquals("Impressora sem papel", erro.getMessage());
    }

    /** DX8000 com o serviço do terminal: o app liga a impressora ao iniciar e imprime por ela. */
    @Test
    public void impressoraDoDx8000LigadaAoIniciarImprime() throws Exception {
        ShadowBuild.setModel("DX8000");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.brirara.apiservice").setPackage("com.brirara.apiservice");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.brirara.apiservice", DeviceService.class.getName()),
                Robolectric.setupService(DeviceService.class).onBind(intent));
        Printer impressora = Printer.getInstance(app);
        shadowOf(Looper.getMainLooper()).idle();

        CountDownLatch impresso = new CountDownLatch(1);
        impressora.print("LOJA TESTE\n1 CAFE        4,50", new PrinterListener.Stub() {
            public void onFinish() {
                impresso.countDown();
            }

            public void onError(int erro) {
            }
        });
        assertTrue(impresso.await(3, TimeUnit.SECONDS));
    }
}
