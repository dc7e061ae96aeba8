package br.com.lorsavan.tabvarejo.acessorios;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.nfce.NFCeHeader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Printings with a network ESC/POS printer: a listener on localhost stands where the printer
 * record points and keeps the bytes of every connection.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintingsTest {

    private ServerSocket impressora;
    private final List<byte[]> recebidos = new ArrayList<>();
    private Thread escuta;
    private Context ctx;

    @Before
    public void sobeImpressora() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        impressora = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        escuta = new Thread(() -> {
            try {
                while (true) {
                    try (Socket s = impressora.accept(); InputStream in = s.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        in.transferTo(out);
                        synchronized (recebidos) {
                            recebidos.add(out.toByteArray());
                        }
                    }
                }
            } catch (Exception fim) {
                // socket fechado no @After
            }
        });
        escuta.start();
    }

    @After
    public void paraImpressora() throws Exception {
        impressora.close();
        escuta.join(2000);
    }

    private String porta() {
        return String.valueOf(impressora.getLocalPort());
    }

    private List<byte[]> aguarda(int n) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            synchronized (recebidos) {
                if (recebidos.size() >= n)
                    return new ArrayList<>(recebidos);
            }
            Thread.sleep(20);
        }
        synchronized (recebidos) {
            return new ArrayList<>(recebidos);
        }
    }

    @Test
    public void comprovanteDeVendaVaiParaAImpressoraDeRedeEmEscPos() throws Exception {
        Exception exc = Printings.OpenPrnGENERIC("127.0.0.1", porta(), "MODO TEXTO", "LOJA TESTE\n", "1 CAFE        5,00\n",
                "OBRIGADO", true, true, ctx, false);

        assertNull(exc);
        List<byte[]> jobs = aguarda(1);
        assertEquals(1, jobs.size());
        byte[] b = jobs.get(0);
        // inicia a impressora, texto em ISO-8859-1, avanço, corte parcial e pulso da gaveta
        assertArrayEquals(new byte[]{0x1B, 0x40}, Arrays.copyOfRange(b, 0, 2));
        String texto = new String(b, StandardCharsets.ISO_8859_1);
        assertTrue(texto.contains("LOJA TESTE\n1 CAFE        5,00\nOBRIGADO\n"));
        byte[] fim = {0x1B, 0x64, 0x04, 0x1D, 0x56, 0x42, 0x00, 0x1B, 0x70, 0x00, 0x19, (byte) 0xFA};
        assertArrayEquals(fim, Arrays.copyOfRange(b, b.length - fim.length, b.length));
    }

    @Test
    public void pedidoComValeImprimeUmPapelPorItem() throws Exception {
        Exception exc = Printings.OpenPrnJobGENERIC("127.0.0.1", porta(), "BIXOLON", "COZINHA\n", "1 X-BURGUER\n\n2 SUCO\n",
                "--\n", false, false, true, ctx);

        assertNull(exc);
        List<byte[]> jobs = aguarda(2);
        assertEquals(2, jobs.size());
        String primeiro = new String(jobs.get(0), StandardCharsets.ISO_8859_1);
        String segundo = new String(jobs.get(1), StandardCharsets.ISO_8859_1);
        assertTrue(primeiro.contains("COZINHA\n1 X-BURGUER\n--\n") && !primeiro.contains("SUCO"));
        assertTrue(segundo.contains("COZINHA\n2 SUCO\n--\n") && !segundo.contains("X-BURGUER"));
        // cada vale sai cortado, mesmo com o corte da impressora desligado
        assertTrue(segundo.contains(new String(new byte[]{0x1D, 0x56, 0x42, 0x00}, StandardCharsets.ISO_8859_1)));
    }

    @Test
    public void marcaDesconhecidaDevolveErroSemImprimirNemEmitir() throws Exception {
        Exception recibo = Printings.OpenPrnGENERIC("127.0.0.1", porta(), "MARCA X", "CAB\n", "TEXTO\n", "", false, false, ctx, false);
        Exception nfce = Printings.OpenPrnGENERICNFCe("127.0.0.1", porta(), "MARCA X", new NFCeHeader(), new Configuracao(),
                false, false, ctx, false);

        assertNotNull(recibo);
        assertTrue(recibo.getMessage().contains("MARCA X"));
        assertNotNull(nfce);
        assertTrue(nfce.getMessage().contains("MARCA X"));
        // nada chegou à impressora e nenhum documento foi registrado
        assertEquals(0, aguarda(1).size());
        assertEquals("0", Printings.pNuExtratoNFCE.second);
    }

    @Test
    public void imagemDoComprovanteGuardaALarguraDadaAntesDaPrimeiraLinha() {
        BitmapPrinter bp = new BitmapPrinter(ctx);
        bp.setiWidth(384);
        bp.printMessage("TOTAL R$ 10,00", BitmapPrinter.Alignment.ALIGN_CENTER, 1, 1);
        assertEquals(384, bp.generateReceipt().getWidth());
    }
}
