package br.com.lorsavan.tabvarejo.acessorios;

import static org.junit.Assert.assertEquals;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.lorsavan.comunicacao.usbdriver.UsbSerialPort;

/**
 * The USB scale's weighing over its serial port, with a port that answers each request as the
 * scale does (or not at all, when nothing is on it yet).
 */
@RunWith(RobolectricTestRunner.class)
public class UsbWeightScaleGenericTest {

    @Test
    public void closingAfterAnOpenThatFoundNoScaleDoesNotThrow() {
        UsbWeightScaleGeneric balanca = new UsbWeightScaleGeneric();
        // no USB device is attached
        balanca.openUsbSerial(RuntimeEnvironment.getApplication());
        balanca.closeUsbSerial();
    }

    @Test
    public void aWeighingThatTimesOutLeavesTheNextOneItsAnswer() throws Exception {
        ConcurrentLinkedQueue<byte[]> recebidos = new ConcurrentLinkedQueue<>();
        boolean[] responde = {false};
        UsbWeightScaleGeneric balanca = new UsbWeightScaleGeneric();
        balanca.mSerialPort = new UsbSerialPort() {
            public void open(UsbDeviceConnection connection) { }
            public void close() { }
            public void setParameters(int baudRate, int dataBits, int stopBits, int parity) { }
            public int read(byte[] dest, int timeoutMillis) {
                byte[] r = recebidos.poll();
                if (r == null) {
                    return 0;
                }
                System.arraycopy(r, 0, dest, 0, r.length);
                return r.length;
            }
            public int write(byte[] src, int timeoutMillis) {
                if (responde[0]) {
                    recebidos.add("PESO L:  1.250 TOTAL".getBytes(StandardCharsets.ISO_8859_1));
                }
                return src.length;
            }
        };
        // the reader openUsbSerial starts once the port is open
        Method leitor = UsbWeightScaleGeneric.class.getDeclaredMethod("mainloop");
        leitor.setAccessible(true);
        leitor.invoke(balanca);
        try {
            assertEquals(0.0, balanca.readWeight(300), 0);
            responde[0] = true;
            assertEquals(1.25, balanca.readWeight(2000), 0.0001);
        } finally {
            balanca.closeUsbSerial();
        }
    }

    @Test
    public void aReadThatFailsAfterALateReplyDoesNotGiveTheNextWeighingThatOldWeight() throws Exception {
        ConcurrentLinkedQueue<byte[]> recebidos = new ConcurrentLinkedQueue<>();
        boolean[] caiu = {false};
        UsbWeightScaleGeneric balanca = new UsbWeightScaleGeneric();
        balanca.mSerialPort = new UsbSerialPort() {
            public void open(UsbDeviceConnection connection) { }
            public void close() { }
            public void setParameters(int baudRate, int dataBits, int stopBits, int parity) { }
            public int read(byte[] dest, int timeoutMillis) throws IOException {
                if (caiu[0]) {
                    throw new IOException("porta caiu");
                }
                byte[] r = recebidos.poll();
                if (r == null) {
                    return 0;
                }
                System.arraycopy(r, 0, dest, 0, r.length);
                // every read after this reply fails
                caiu[0] = true;
                return r.length;
            }
            public int write(byte[] src, int timeoutMillis) {
                return src.length;
            }
        };
        Method leitor = UsbWeightScaleGeneric.class.getDeclaredMethod("mainloop");
        leitor.setAccessible(true);
        leitor.invoke(balanca);
        try {
            assertEquals(0.0, balanca.readWeight(300), 0);
            // the answer to that weighing arrives after it gave up
            recebidos.add("PESO L:  1.250 TOTAL".getBytes(StandardCharsets.ISO_8859_1));
            for (int i = 0; i < 100 && !caiu[0]; i++) {
                Thread.sleep(20);
            }
            assertEquals(0.0, balanca.readWeight(1000), 0);
        } finally {
            balanca.closeUsbSerial();
        }
    }
}
