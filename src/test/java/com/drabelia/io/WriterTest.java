package com.drabelia.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WriterTest {

    @Test
    public void onlyTheRequestedRangeIsSentInPacketsOfAtMost1024Bytes() throws Exception {
        StringBuilder texto = new StringBuilder("CABECALHO|");
        for (int i = 0; i < 1100; i++) texto.append((char) ('a' + i % 26));
        texto.append("|RODAPE");
        byte[] dados = texto.toString().getBytes(StandardCharsets.US_ASCII);

        ByteArrayOutputStream impresso = new ByteArrayOutputStream();
        assertTrue(Writer.write(dados, 10, 1100, 500, (pacote, inicio, tamanho, espera) -> {
            assertTrue(tamanho <= 1024);
            impresso.write(pacote, inicio, tamanho);
            return true;
        }));
        assertEquals(texto.substring(10, 1110), new String(impresso.toByteArray(), StandardCharsets.US_ASCII));
    }
}
