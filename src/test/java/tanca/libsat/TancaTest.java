package tanca.libsat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import br.com.lorsavan.tabvarejo.AparelhoUsb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.LinkedBlockingQueue;

@RunWith(RobolectricTestRunner.class)
public class TancaTest {

    /** The Tanca SAT on the USB bus: records what it gets and, after PIPE EOF, answers one packet then EOF. */
    @Implements(UsbDeviceConnection.class)
    public static class SatTanca extends ShadowUsbDeviceConnection {
        static final ByteArrayOutputStream recebido = new ByteArrayOutputStream();
        static final LinkedBlockingQueue<byte[]> envia = new LinkedBlockingQueue<>();
        static String resposta;

        @Implementation
        protected int bulkTransfer(UsbEndpoint ep, byte[] buf, int tamanho, int espera) {
            if (ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                recebido.write(buf, 0, tamanho);
                if (tamanho == 1 && buf[0] == CONSTANTS.EOF) {
                    envia.add(resposta.getBytes());
                    envia.add(new byte[]{CONSTANTS.EOF});
                }
                return tamanho;
            }
            byte[] pacote = envia.poll();
            if (pacote == null) return -1;
            System.arraycopy(pacote, 0, buf, 0, pacote.length);
            return pacote.length;
        }
    }

    @Test
    @Config(shadows = SatTanca.class)
    public void saleWithAccentsReachesTheSatWholeAndItsReplyComesBackAsSent() {
        AparelhoUsb.liga(1317, 1, "SAT01");
        Context app = RuntimeEnvironment.getApplication();
        SatTanca.resposta = "000012|06000|0000|Emitido com sucesso|";

        String venda = "<CFe><xProd>Pão de açúcar</xProd></CFe>";
        assertEquals(SatTanca.resposta, new Tanca(app).EnviarDadosVenda(12, "cod123", venda));

        ByteArrayOutputStream esperado = new ByteArrayOutputStream();
        esperado.writeBytes(("|03|000012|cod123|" + venda).getBytes());
        esperado.write(CONSTANTS.PIPE);
        esperado.write(CONSTANTS.EOF);
        assertArrayEquals(esperado.toByteArray(), SatTanca.recebido.toByteArray());
    }
}
