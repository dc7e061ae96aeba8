package br.com.tellevia.framework.mobile.comunicacao.impl;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SerialTelleviaTest {

    @Test
    public void qrCodeNonusEnviaOsBytesDoConteudoRecebido() throws Exception {
        Map<String, String> p = new HashMap<>();
        p.put("NOME", "##IMP");
        p.put("TIPOSERIAL", "NONUS");
        p.put("PORTA", "0");
        p.put("VELOCIDADE", "9600");
        SerialTellevia serial = new SerialTellevia(RuntimeEnvironment.getApplication(), p);
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        Field output = SerialTellevia.class.getDeclaredField("output");
        output.setAccessible(true);
        output.set(serial, saida);

        serial.escreverQrCode("27*75*2*0*255*129*\n27*75*2*0*1*3*\n");

        assertArrayEquals(new byte[] { 10, 27, 109, 19, 27, 75, 2, 0, (byte) 255, (byte) 129, 27, 75, 2, 0, 1, 3 },
                saida.toByteArray());
    }
}
