package br.com.tellevia.framework.mobile.comunicacao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothSocket;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class BluetoothTelleviaTest {

    private static void campo(Object alvo, String nome, Object valor) throws Exception {
        Field f = BluetoothTellevia.class.getDeclaredField(nome);
        f.setAccessible(true);
        f.set(alvo, valor);
    }

    @Test
    public void respostaQueChegaDepoisDeUmaEsperaELida() throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("NOME", "##IMP");
        p.put("TIPO", "BLUETOOTH");
        p.put("ADDRESS", "00:11:22:33:44:55");
        BluetoothTellevia bluetooth = new BluetoothTellevia(RuntimeEnvironment.getApplication(), p);
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        socket.connect();
        campo(bluetooth, "socketB", socket);
        campo(bluetooth, "disRecebeDados", new DataInputStream(socket.getInputStream()));

        // the printer answers 200 ms after the request, well inside the default timeout
        final OutputStream impressora = shadowOf(socket).getInputStreamFeeder();
        Thread resposta = new Thread(() -> {
            try {
                Thread.sleep(200);
                impressora.write(new byte[] {0x12, (byte) 0x90});
                impressora.flush();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        resposta.start();

        char[] dados = new char[8];
        assertTrue(bluetooth.lerDados(dados));
        assertEquals(0x12, dados[0]);
        assertEquals(0x90, dados[1]);
        resposta.join();
    }
}
