package com.altania.e1.Impressora.Impressoras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImplementacaoEtiquetaTest {

    @Test
    public void labelIsSentAsPplaFormat() throws Exception {
        try (ServerSocket impressora = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ImplementacaoEtiqueta et = new ImplementacaoEtiqueta();
            assertEquals(0, et.AbreConexao(3, "L42", "127.0.0.1", impressora.getLocalPort()));
            try (Socket recebido = impressora.accept()) {
                assertEquals(0, et.GerarTexto(1, 2, 1, 1, 10, 20, "ETIQUETA"));
                assertEquals(0, et.Imprime());
                assertEquals(0, et.FechaConexao());

                String dados = new String(recebido.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
                assertTrue(dados, dados.startsWith("\u0002m\r\u0002f250\r\u0002c0000\r\u0002O0220\r\u0002e\r"));
                assertEquals("\u0002L\rR0000\rC0000\rPC\rD11\rH09\rA1\r1211000" + "0010" + "0020" + "ETIQUETA\rQ0001\rE\r",
                        dados.substring(dados.indexOf("\u0002L")));
            }
        }
    }

    @Test
    public void badFieldAndUnknownModelAreRejected() {
        ImplementacaoEtiqueta et = new ImplementacaoEtiqueta();
        assertEquals(-221, et.GerarTexto(5, 2, 1, 1, 10, 20, "X"));
        assertEquals(-3, et.AbreConexao(3, "T80", "127.0.0.1", 9100));
    }

    @Test
    public void failedCommandsDoNotLeaveTheConnectionOpen() throws Exception {
        try (ServerSocket impressora = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            ImplementacaoEtiqueta et = new ImplementacaoEtiqueta();
            int porta = impressora.getLocalPort();
            assertEquals(-199, et.LimpaModulo(3, "L42", "127.0.0.1", porta, 2));
            assertEquals(-203, et.EnviaImagem(3, "L42", "127.0.0.1", porta, 0, 0, "IMG-1", "img.bmp"));
            assertEquals(-207, et.ExcluiImagem(3, "L42", "127.0.0.1", porta, 0, "IMG-1"));
            assertEquals(0, et.AbreConexao(3, "L42", "127.0.0.1", porta));
            assertEquals(0, et.FechaConexao());
        }
    }
}
