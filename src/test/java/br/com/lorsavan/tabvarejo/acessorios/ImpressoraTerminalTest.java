package br.com.lorsavan.tabvarejo.acessorios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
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
}
