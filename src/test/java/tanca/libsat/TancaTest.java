package tanca.libsat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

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
        UsbInterface intf = new UsbInterface(0, 0, "sat", 0xFF, 0, 0);
        intf.setEndpoints(new Parcelable[]{new UsbEndpoint(0x81, 2, 64, 0), new UsbEndpoint(0x02, 2, 64, 0)});
        UsbConfiguration cfg = new UsbConfiguration(1, "", 0x80, 45);
        cfg.setInterfaces(new Parcelable[]{intf});
        UsbDevice sat = new UsbDevice.Builder("/dev/bus/usb/001/003", 1317, 1, 0, 0, 0, "Tanca", "SAT",
                "1.0", new UsbConfiguration[]{cfg}, "SAT01", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String pacote) {
                        return "SAT01";
                    }
                });
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(sat, true);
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
