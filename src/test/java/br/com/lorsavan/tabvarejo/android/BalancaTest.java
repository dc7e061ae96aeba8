package br.com.lorsavan.tabvarejo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.database.Cursor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import br.com.lorsavan.tabvarejo.acessorios.BluetoothWeightScale;

/** Produto de peso pesado na balança Bluetooth pareada, dentro da venda de balcão. */
@RunWith(RobolectricTestRunner.class)
public class BalancaTest extends VendaBase {

    private final byte[] pedido = new byte[12];

    @After
    public void desligaBalanca() {
        BluetoothWeightScale.clientSocket = null;
        BluetoothWeightScale.openPortDelay = 100;
        BluetoothWeightScale.COUNT_SUCESS_PRICE = 0;
        BluetoothWeightScale.price_aux = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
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
                while ((s = BluetoothWeightScale.clientSocket) == null) Thread.sleep(10);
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
}
