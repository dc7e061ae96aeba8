package com.altania.e1.Impressora.Impressoras;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImplementacaoTermicaTest {

    private static byte[] b(int... v) {
        byte[] r = new byte[v.length];
        for (int i = 0; i < v.length; i++) r[i] = (byte) v[i];
        return r;
    }

    private static byte[] concat(byte[]... partes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : partes) out.write(p, 0, p.length);
        return out.toByteArray();
    }

    @Test
    public void textAndQrCodeReachANetworkPrinterAsEscPos() throws Exception {
        try (ServerSocket impressora = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ImplementacaoTermica imp = new ImplementacaoTermica();
            assertEquals(0, imp.IAbreConexaoImpressora(null, 3, "t80-e", "127.0.0.1", impressora.getLocalPort()));
            try (Socket recebido = impressora.accept()) {
                // centralizado, negrito, altura dupla
                assertEquals(0, imp.IImpressaoTexto("Olá\n", 1, 8, 16));
                assertEquals(0, imp.IImpressaoQRCode("ABC", 4, 2));
                assertEquals(0, imp.IFechaConexaoImpressora());

                InputStream in = recebido.getInputStream();
                byte[] dados = in.readAllBytes();
                byte[] esperado = concat(
                        b(0x1B, 0x61, 1, 0x1B, 0x4D, 0, 0x1B, 0x2D, 0, 0x1D, 0x42, 0, 0x1B, 0x45, 1, 0x1D, 0x21, 0x01),
                        b(0x1B, 0x74, 3, 'O', 'l', 0xA0, '\n'),
                        b(0x1D, 0x28, 0x6B, 4, 0, 0x31, 0x41, 0x32, 0),
                        b(0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x43, 8),
                        b(0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x45, 0x31),
                        b(0x1D, 0x28, 0x6B, 6, 0, 0x31, 0x50, 0x30, 'A', 'B', 'C'),
                        b(0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x51, 0x30, 0x0A));
                assertArrayEquals(esperado, dados);
            }
        }
    }

    @Test
    public void refusedConnectionClosedPrinterAndBadParametersAreReported() throws Exception {
        int portaLivre;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            portaLivre = s.getLocalPort();
        }
        ImplementacaoTermica imp = new ImplementacaoTermica();
        assertEquals(-173, imp.IAbreConexaoImpressora(null, 3, "T80-E", "127.0.0.1", portaLivre));
        assertEquals(-3, imp.IAbreConexaoImpressora(null, 3, "XYZ", "127.0.0.1", portaLivre));
        assertEquals(-4, imp.IImpressaoTexto("sem impressora", 0, 0, 0));
        assertEquals(-51, imp.IImpressaoQRCode("ABC", 7, 2));
        assertEquals(-21, imp.IImpressaoTexto("x", 3, 0, 0));
    }
}
