package br.com.lorsavan.tabvarejo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.database.Cursor;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import br.com.lorsavan.tabvarejo.acessorios.BluetoothWeightScale;
import br.com.lorsavan.tabvarejo.acessorios.Utils;

/** Produto de peso pesado na balança (Bluetooth pareada ou USB), dentro da venda de balcão. */
@RunWith(RobolectricTestRunner.class)
public class BalancaTest extends VendaBase {

    private final byte[] pedido = new byte[12];

    @After
    public void desligaBalanca() {
        BluetoothWeightScale.clientSocket = null;
        BluetoothWeightScale.openPortDelay = 100;
        BluetoothWeightScale.COUNT_SUCESS_PRICE = 0;
        BluetoothWeightScale.price_aux = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        Utils.hasFTDI = false;
        BalancaToledoFtdi.peso = null;
        BalancaToledoFtdi.recebido.clear();
        BalancaToledoFtdi.envia.clear();
    }

    /**
     * A balança pareada com este nome: quando a venda se liga a ela, lê o preço e o pedido de peso
     * e responde com o quadro de impressão, o peso na coluna 78.
     */
    private Thread balanca(String nome, String peso) {
        BluetoothAdapter adaptador = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adaptador).setEnabled(true);
        BluetoothDevice aparelho = adaptador.getRemoteDevice("00:11:22:33:44:55");
        ((ShadowBluetoothDevice) shadowOf(aparelho)).setName(nome);
        shadowOf(adaptador).setBondedDevices(Collections.singleton(aparelho));
        Thread t = new Thread(() -> {
            try {
                BluetoothSocket s;
                for (int i = 0; (s = BluetoothWeightScale.clientSocket) == null; i++) {
                    if (i > 1000) return;
                    Thread.sleep(10);
                }
                InputStream recebe = shadowOf(s).getOutputStreamSink();
                for (int n = 0; n < pedido.length; ) n += recebe.read(pedido, n, pedido.length - n);
                StringBuilder quadro = new StringBuilder("URANO POP-S  BALANCA COMPUTADORA");
                while (quadro.length() < 78) quadro.append(' ');
                quadro.append(peso).append(" kg  PRECO/kg 50,00  TOTAL");
                while (quadro.length() < 150) quadro.append(' ');
                OutputStream envia = shadowOf(s).getInputStreamFeeder();
                envia.write(quadro.toString().getBytes(StandardCharsets.ISO_8859_1));
                envia.flush();
                Thread.sleep(300);
            } catch (Exception fim) {
                // balança desligada
            }
        });
        t.setDaemon(true);
        t.start();
        return t;
    }

    @Test
    public void produtoDePesoEntraNaVendaComOPesoDaBalancaBluetooth() throws Exception {
        configura("cfg_balanca_marca", "URANO POP-S/POP-Z BT");
        configura("cfg_balanca_pareamento", "POP-Z 01");
        Thread t = balanca("POP-Z 01", "0.350");
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 10, 7);
        t.join(2000);

        // a balança recebeu o preço do quilo (R$ 50,00) e depois o pedido de peso (ENQ)
        assertEquals(0x07, pedido[0]);
        assertEquals("005000", new String(pedido, 1, 6, StandardCharsets.US_ASCII));
        assertEquals(0x05, pedido[11]);
        Cursor c = db.execSQLQuery("select vprod_qtde, vprod_total from venda_produto where vprod_cancelado = 0");
        assertTrue(c.moveToFirst());
        assertEquals(0.35, c.getDouble(0), 0.0001);
        assertEquals(17.5, c.getDouble(1), 0.001);
        c.close();
        assertEquals(-1, ActivityVen.iVendaId);
    }

    /**
     * Balança Toledo Prix 3 ligada por um conversor FTDI: o que a venda manda pela USB chega aqui;
     * ao pedido de peso (ENQ) ela responde STX, o peso em gramas e ETX, cada pacote do conversor
     * com seus dois bytes de estado à frente.
     */
    @Implements(UsbDeviceConnection.class)
    public static class BalancaToledoFtdi extends ShadowUsbDeviceConnection {
        static final LinkedBlockingQueue<Byte> recebido = new LinkedBlockingQueue<>();
        static final LinkedBlockingQueue<byte[]> envia = new LinkedBlockingQueue<>();
        /** null: a balança não responde. */
        static volatile String peso = null;

        @Implementation
        protected int controlTransfer(int tipo, int pedido, int valor, int indice, byte[] dados, int tamanho, int espera) {
            return tamanho;
        }

        @Implementation
        protected int bulkTransfer(UsbEndpoint ep, byte[] buf, int tamanho, int espera) {
            return bulkTransfer(ep, buf, 0, tamanho, espera);
        }

        @Implementation
        protected int bulkTransfer(UsbEndpoint ep, byte[] buf, int inicio, int tamanho, int espera) {
            if (ep.getDirection() == android.hardware.usb.UsbConstants.USB_DIR_OUT) {
                for (int i = inicio; i < inicio + tamanho; i++) {
                    recebido.add(buf[i]);
                    if (buf[i] == 0x05 && peso != null) envia.add(("\u0002" + peso + "\u0003").getBytes(StandardCharsets.US_ASCII));
                }
                return tamanho;
            }
            byte[] dados;
            try {
                dados = envia.poll(Math.min(espera, 20), TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                dados = null;
            }
            buf[0] = 0x01;
            buf[1] = 0x60;
            int n = dados == null ? 0 : Math.min(dados.length, tamanho - 2);
            if (n > 0) System.arraycopy(dados, 0, buf, 2, n);
            return n + 2;
        }
    }

    /** O conversor FTDI da balança ligado à USB do tablet (com a permissão dada). */
    private static void ligaConversorFtdi() {
        UsbInterface serial = new UsbInterface(0, 0, "serial", 0xFF, 0xFF, 0xFF);
        serial.setEndpoints(new Parcelable[]{new UsbEndpoint(0x81, 2, 64, 0), new UsbEndpoint(0x02, 2, 64, 0)});
        UsbConfiguration cfg = new UsbConfiguration(1, "", 0x80, 45);
        cfg.setInterfaces(new Parcelable[]{serial});
        UsbDevice conversor = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0403, 0x6015, 0, 0, 0, "FTDI", "FT230X",
                "1.0", new UsbConfiguration[]{cfg}, "TOLEDO01", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String pacote) {
                        return "TOLEDO01";
                    }
                });
        UsbManager usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        shadowOf(usb).addOrUpdateUsbDevice(conversor, true);
    }

    @Test
    @Config(shadows = BalancaToledoFtdi.class)
    public void balancaUsbToledoPeloConversorFtdiDaOPesoDoItem() throws Exception {
        configura("cfg_balanca_marca", "TOLEDO PRIX 3 FIT/PLUS USB");
        ligaConversorFtdi();
        // a tela principal procura os conversores USB ao voltar à frente
        Utils.detectUSBHardware(RuntimeEnvironment.getApplication());
        BalancaToledoFtdi.peso = "00350";
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 10, 7);

        // a balança recebeu o preço do quilo (STX 005000 ETX) e o pedido de peso (ENQ)
        StringBuilder recebeu = new StringBuilder();
        for (Byte b : BalancaToledoFtdi.recebido) recebeu.append((char) (b & 0xff));
        assertTrue(recebeu.toString().startsWith("\u0002005000\u0003\u0005"));
        Cursor c = db.execSQLQuery("select vprod_qtde, vprod_total from venda_produto where vprod_cancelado = 0");
        assertTrue(c.moveToFirst());
        assertEquals(0.35, c.getDouble(0), 0.0001);
        assertEquals(17.5, c.getDouble(1), 0.001);
        c.close();
        Thread.sleep(300); // a leitura da porta termina
    }

    @Test
    @Config(shadows = BalancaToledoFtdi.class)
    public void balancaUsbQueNaoRespondeMostraOErroEOItemFicaComUmaUnidade() throws Exception {
        configura("cfg_balanca_marca", "TOLEDO PRIX 3 FIT/PLUS USB");
        ligaConversorFtdi();
        Utils.detectUSBHardware(RuntimeEnvironment.getApplication());
        ActivityVen ven = abreVenda();
        tocaProduto(ven, 10, 7);

        assertTrue(((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(br.com.lorsavan.tabvarejo.R.id.tvMessage)).getText().toString().startsWith("PESO N"));
        Cursor c = db.execSQLQuery("select vprod_qtde from venda_produto where vprod_cancelado = 0");
        assertTrue(c.moveToFirst());
        assertEquals(1.0, c.getDouble(0), 0.0001);
        c.close();
        Thread.sleep(300);
    }
}
