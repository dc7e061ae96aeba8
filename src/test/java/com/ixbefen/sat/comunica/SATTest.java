package com.ixbefen.sat.comunica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import br.com.lorsavan.tabvarejo.AparelhoUsb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

@RunWith(RobolectricTestRunner.class)
public class SATTest {

    /** A channel that records what the SAT layer hands it and answers as the device would. */
    private final List<Integer> timeouts = new ArrayList<>();
    private final List<String> comandos = new ArrayList<>();
    private String resposta = "000012|06000|0000|Emitido com sucesso|";
    private final SAT sat = new SAT(new Canal() {
        @Override
        public String envia(int timeout, String comando) {
            timeouts.add(timeout);
            comandos.add(comando);
            return resposta;
        }
    });

    @Test
    public void saleIsSentAsOnePipeCommandWithItsOwnTimeout() {
        assertEquals(resposta, sat.EnviarDadosVenda(12, "cod123", "<CFe/>"));
        assertEquals(List.of("3|12|cod123|<CFe/>"), comandos);
        assertEquals(List.of(5), timeouts);
    }

    @Test
    public void timeoutFollowsTheCommandCode() {
        sat.enviaComando("1|1|x");
        sat.enviaComando("4|1|x");
        sat.enviaComando("11|1|x");
        sat.enviaComando("semcodigo");
        assertEquals(List.of(300, 10, 1800, 1), timeouts);
    }

    @Test
    public void noAnswerGivesTheLocalErrorLineOfThatCommand() {
        resposta = null;
        assertEquals("000012|06099|0000|Não foi possível se comunicar com o SAT.|000|",
                sat.EnviarDadosVenda(12, "cod123", "<CFe/>"));
        assertEquals("000007|10099|Não foi possível se comunicar com o SAT.|000|",
                sat.enviaComando("7|7|cod"));
    }

    /** A SAT behind an FTDI converter that acknowledges each frame but answers with a header that lacks STX. */
    @Implements(UsbDeviceConnection.class)
    public static class SatSemStx extends ShadowUsbDeviceConnection {
        static final ConcurrentLinkedQueue<Byte> envia = new ConcurrentLinkedQueue<>();

        @Implementation
        protected int bulkTransfer(UsbEndpoint ep, byte[] buf, int tamanho, int espera) {
            if (ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                if (tamanho == 1 && buf[0] == 3) {
                    for (byte b : new byte[]{6, 'S', 'A', 'T', '0', '1'}) envia.add(b);
                }
                return tamanho;
            }
            buf[0] = 0x01;
            buf[1] = 0x60;
            int n = 2;
            for (Byte b; n < tamanho && (b = envia.poll()) != null; ) buf[n++] = b;
            return n;
        }
    }

    @Test
    @Config(shadows = SatSemStx.class)
    public void usbReplyWithoutStxEndsTheCommandWithTheLocalErrorLine() throws Exception {
        AparelhoUsb.liga(0x0403, 0x6001, "SAT01");
        Context app = RuntimeEnvironment.getApplication();

        String[] resposta = new String[1];
        Thread venda = new Thread(() -> resposta[0] = new SAT(new CanalUSB(app)).EnviarDadosVenda(12, "cod123", "<CFe/>"));
        venda.setDaemon(true);
        venda.start();
        venda.join(20000);
        assertFalse("the sale still waits for the SAT", venda.isAlive());
        assertEquals("000012|06099|0000|Não foi possível se comunicar com o SAT.|000|", resposta[0]);
    }
}
