package br.com.prinolia.android.usb.mp4200th;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.usb.UsbDeviceConnection;

import br.com.prinolia.android.usb.mp4200th.driver.UsbSerialDriver;
import br.com.prinolia.android.usb.mp4200th.driver.UsbSerialPort;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterTest {

    private Printer printer;

    @Before
    public void semImpressora() throws Exception {
        Printer.context = null;
        Printer.PrinterStatusCode = 0;
        porta(null);
        printer = new Printer(RuntimeEnvironment.getApplication());
    }

    @After
    public void soltaPorta() throws Exception {
        porta(null);
    }

    /** Puts a port that keeps what is written to it in place of the printer's, or none. */
    private static void porta(ByteArrayOutputStream enviado) throws Exception {
        UsbSerialPort porta = enviado == null ? null : new UsbSerialPort() {
            public UsbSerialDriver getDriver() { return null; }
            public int getPortNumber() { return 0; }
            public void open(UsbDeviceConnection connection) { }
            public void close() { }
            public void setParameters(int baudRate, int dataBits, int stopBits, int parity) { }
            public int write(byte[] src, int timeoutMillis) {
                enviado.write(src, 0, src.length);
                return src.length;
            }
            public void setDTR(boolean value) { }
            public void setRTS(boolean value) { }
            public void setCTS(boolean value) { }
            public boolean getCD() { return false; }
            public boolean getCTS() { return false; }
            public boolean getDSR() { return false; }
            public boolean getDTR() { return false; }
            public boolean getRI() { return false; }
            public boolean getRTS() { return false; }
        };
        Field campo = Printer.class.getDeclaredField("sPort");
        campo.setAccessible(true);
        campo.set(null, porta);
    }

    @Test
    public void printingRightAfterFindPrinterWritesNothingInsteadOfCrashing() {
        printer.FindPrinter();

        assertEquals(0, printer.ImprimirTexto("Texto\n"));
    }

    @Test
    public void openPrinterWithNoPrinterAttachedReportsFailure() {
        assertFalse(printer.OpenPrinter());
        assertEquals(0, printer.GetPrinterStatusCode());
    }

    @Test
    public void qrCodeOf300BytesSendsItsLengthAsLowAndHighByte() throws Exception {
        ByteArrayOutputStream enviado = new ByteArrayOutputStream();
        porta(enviado);
        StringBuilder url = new StringBuilder();
        while (url.length() < 300)
            url.append('a');

        printer.ImprimirQRCode(url.toString());

        byte[] comando = enviado.toByteArray();
        assertEquals(300 + 6, comando.length);
        assertEquals(300 % 256, comando[4] & 0xFF);
        assertEquals(300 / 256, comando[5] & 0xFF);
    }

    @Test
    public void bitmapIsSentAsARasterImageWithItsWidthAndHeight() throws Exception {
        ByteArrayOutputStream enviado = new ByteArrayOutputStream();
        porta(enviado);
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        int imagem = br.com.lorsavan.tabvarejo.R.drawable.imagenotfound;
        Bitmap bmp = BitmapFactory.decodeResource(resources, imagem);
        int bytesLinha = (bmp.getWidth() + 7) / 8;

        printer.ImprimirBitmap(resources, imagem);

        byte[] comando = enviado.toByteArray();
        assertEquals(8 + bytesLinha * bmp.getHeight(), comando.length);
        assertEquals(0x1D, comando[0]);
        assertEquals(0x76, comando[1]);
        assertEquals(0x30, comando[2]);
        assertEquals(bytesLinha, comando[4] & 0xFF);
        assertEquals(bmp.getHeight(), comando[6] & 0xFF);
    }
}
