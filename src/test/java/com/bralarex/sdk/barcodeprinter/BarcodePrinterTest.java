package com.bralarex.sdk.barcodeprinter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import br.com.lorsavan.tabvarejo.AparelhoUsb;
import com.bralarex.sdk.barcodeprinter.connection.tcp.TCPConnection;
import com.bralarex.sdk.barcodeprinter.connection.usb.USBConnection;
import com.bralarex.sdk.barcodeprinter.emulation.pplb.PPLB;
import com.bralarex.sdk.barcodeprinter.emulation.pplb.PPLBBarCodeType;
import com.bralarex.sdk.barcodeprinter.emulation.pplb.PPLBFont;
import com.bralarex.sdk.barcodeprinter.emulation.pplb.PPLBMediaTrack;
import com.bralarex.sdk.barcodeprinter.emulation.pplb.PPLBOrient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

@RunWith(RobolectricTestRunner.class)
public class BarcodePrinterTest {

    @Test
    public void labelIsPrintedInPplbToATcpPrinter() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try (ServerSocket impressora = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Future<byte[]> recebido = executor.submit(() -> {
                try (Socket socket = impressora.accept(); InputStream in = socket.getInputStream()) {
                    ByteArrayOutputStream dados = new ByteArrayOutputStream();
                    byte[] buffer = new byte[256];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        dados.write(buffer, 0, n);
                    }
                    return dados.toByteArray();
                }
            });

            TCPConnection conexao = new TCPConnection("127.0.0.1", impressora.getLocalPort());
            PPLB pplb = new PPLB();
            new BarcodePrinter(conexao, pplb);
            conexao.open();
            pplb.getSetUtil().setClearImageBuffer();
            pplb.getSetUtil().setLabelLength(PPLBMediaTrack.Gap_Mode, 400, 24);
            pplb.getTextUtil().printText(10, 20, PPLBOrient.Clockwise_0_Degrees, PPLBFont.Font_3, 1, 2, false,
                    "Café".getBytes(StandardCharsets.ISO_8859_1));
            pplb.getBarcodeUtil().printOneDBarcode(10, 60, PPLBOrient.Clockwise_0_Degrees, PPLBBarCodeType.Code_128_Auto_Mode,
                    2, 4, 50, true, "7891234".getBytes(StandardCharsets.ISO_8859_1));
            pplb.getGraphicsUtil().printBox(5, 5, 390, 200, 2);
            pplb.getSetUtil().setPrintOut(1, 1);
            pplb.printOut();
            conexao.close();

            assertEquals("N\r\nQ400,24\r\nA10,20,0,3,2,1,N,\"Café\"\r\nB10,60,0,1,2,4,50,B,\"7891234\"\r\n"
                            + "X5,5,2,390,200\r\nP1,1\r\n",
                    new String(recebido.get(10, TimeUnit.SECONDS), StandardCharsets.ISO_8859_1));
            assertNull("the queue is emptied by printOut", pplb.getIOUtil().toArray());
        } finally {
            executor.shutdownNow();
        }
    }

    @Test
    public void printingWithoutAnOpenConnectionFailsAndDropsTheJob() throws Exception {
        PPLB pplb = new PPLB();
        new BarcodePrinter(new TCPConnection("127.0.0.1", 9100), pplb);
        pplb.getSetUtil().setPrintOut(1, 1);
        try {
            pplb.printOut();
            fail();
        } catch (IOException esperado) {
            assertNull(pplb.getIOUtil().toArray());
        }
    }

    @Test
    public void rejectedArgumentsQueueNothingAndFormNamesFollowTheRules() throws Exception {
        PPLB pplb = new PPLB();
        rejeita(() -> pplb.getTextUtil().printText(10, 20, PPLBOrient.Clockwise_0_Degrees, PPLBFont.Font_1, 0, 1, false, new byte[]{'A'}));
        rejeita(() -> pplb.getFormUtil().storeFormStart("a1"));
        rejeita(() -> pplb.getFormUtil().setCounter("C2", 5, null, 1, "Qtd"));
        rejeita(() -> pplb.getFormUtil().printStoreForm("*"));
        assertNull(pplb.getIOUtil().toArray());

        pplb.getFormUtil().deleteStoreForm("*");
        pplb.getFormUtil().deleteStoreForm("A1");
        pplb.getTextUtil().printText(0, 0, PPLBOrient.Clockwise_90_Degrees, PPLBFont.Font_1, 1, 1, true, "V1");
        assertEquals("FK\"*\"\r\nFK\"A1\"\r\nFK\"A1\"\r\nA0,0,1,1,1,1,R,V1\r\n",
                new String(pplb.getIOUtil().toArray(true), StandardCharsets.ISO_8859_1));
    }

    @Test
    public void inlineGraphicIsSentOneBitAPixelWithDarkPixelsAsZero() throws Exception {
        Bitmap imagem = Bitmap.createBitmap(10, 1, Bitmap.Config.ARGB_8888);
        imagem.eraseColor(Color.WHITE);
        imagem.setPixel(0, 0, Color.BLACK);
        imagem.setPixel(9, 0, Color.BLACK);

        PPLB pplb = new PPLB();
        pplb.getGraphicsUtil().printGraphic(3, 4, imagem);

        byte[] cabecalho = "GW3,4,2,1,".getBytes(StandardCharsets.ISO_8859_1);
        byte[] esperado = new byte[cabecalho.length + 4];
        System.arraycopy(cabecalho, 0, esperado, 0, cabecalho.length);
        esperado[cabecalho.length] = (byte) 0x7F;
        esperado[cabecalho.length + 1] = (byte) 0xBF;
        esperado[cabecalho.length + 2] = '\r';
        esperado[cabecalho.length + 3] = '\n';
        assertArrayEquals(esperado, pplb.getIOUtil().toArray());
    }

    /** A USB printer whose interface is held elsewhere until livre is set; records what it is sent. */
    @Implements(UsbDeviceConnection.class)
    public static class ImpressoraUsb extends ShadowUsbDeviceConnection {
        static volatile boolean livre;
        static final ByteArrayOutputStream recebido = new ByteArrayOutputStream();

        @Implementation
        protected boolean claimInterface(UsbInterface intf, boolean force) {
            return livre;
        }

        @Implementation
        protected boolean releaseInterface(UsbInterface intf) {
            return livre;
        }

        @Implementation
        protected int bulkTransfer(UsbEndpoint ep, byte[] buf, int tamanho, int espera) {
            recebido.write(buf, 0, tamanho);
            return tamanho;
        }
    }

    @Test
    @Config(shadows = ImpressoraUsb.class)
    public void usbOpenFailsWhileTheInterfaceCannotBeClaimedAndWorksOnceItCan() throws Exception {
        AparelhoUsb.liga(0x1664, 2, "LBL01");
        Context app = RuntimeEnvironment.getApplication();
        USBConnection conexao = new USBConnection(app);

        ImpressoraUsb.livre = false;
        try {
            conexao.open();
            fail();
        } catch (IOException esperado) {
            // the interface is busy
        }

        ImpressoraUsb.livre = true;
        conexao.open();
        conexao.write("P1,1\r\n".getBytes(StandardCharsets.ISO_8859_1), 0, 6);
        conexao.close();
        assertEquals("P1,1\r\n", new String(ImpressoraUsb.recebido.toByteArray(), StandardCharsets.ISO_8859_1));
    }

    private interface Comando {
        void executa() throws Exception;
    }

    private static void rejeita(Comando comando) throws Exception {
        try {
            comando.executa();
            fail();
        } catch (BarcodePrinterIllegalArgumentException esperado) {
            // rejected before anything is queued
        }
    }
}
