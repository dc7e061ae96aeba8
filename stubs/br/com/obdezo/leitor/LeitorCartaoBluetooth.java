// Stand-in for the Bluetooth card reader (payment pinpad) that br.com.obdezo.mpro drives over its RFCOMM serial
// link (cfg_bt_mp_mac). Plain stand-in: it works on the two streams of that link (what the app writes, what the
// app reads), speaks the reader's framing (two version bytes, then a master tag: key, length, child tags of key,
// length, value) and answers a payment request (0x200) and the status requests (0x202) that follow. The card is
// the operator's key on the pinpad: approved, declined (result code 0005) or cancelled (the request is discarded).
package br.com.obdezo.leitor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class LeitorCartaoBluetooth extends Thread {

    /** Keys of the pinpad: the card is approved, declined, or the operation is cancelled. */
    public static final int APROVAR = 1, NEGAR = 2, CANCELAR = 3;

    private static final int PEDIDO_PAGAMENTO = 0x200, PEDIDO_STATUS = 0x202, RESPOSTA_PAGAMENTO = 0x210, RESPOSTA_STATUS = 0x212;

    private final InputStream doApp;
    private final OutputStream paraApp;
    private final LinkedBlockingQueue<Integer> teclas = new LinkedBlockingQueue<>();
    private Map<Integer, byte[]> pedido;
    private int tecla;
    private int nsu;

    public LeitorCartaoBluetooth(InputStream doApp, OutputStream paraApp) {
        super("leitor-cartao-bluetooth");
        this.doApp = doApp;
        this.paraApp = paraApp;
        setDaemon(true);
    }

    /** The operator presses a key of the pinpad (taken when the next payment request arrives). */
    public void tecla(int tecla) {
        teclas.add(tecla);
    }

    @Override
    public void run() {
        byte[] buffer = new byte[1024];
        try {
            long ultimo = System.currentTimeMillis();
            while (!isInterrupted()) {
                int lidos;
                try {
                    lidos = doApp.read(buffer);
                } catch (IOException vazio) {
                    // a serial link has no writing thread: a pipe says "write end dead" when the app's last
                    // writing thread ended, so an empty link is read again (for a minute of silence)
                    if (System.currentTimeMillis() - ultimo > 60000) return;
                    Thread.sleep(20);
                    continue;
                }
                if (lidos < 0) return;
                ultimo = System.currentTimeMillis();
                int chave = ((buffer[2] & 0xFF) << 8) | (buffer[3] & 0xFF);
                if (chave == PEDIDO_PAGAMENTO) {
                    pedido = filhos(buffer, lidos);
                    Integer t = teclas.poll(60, TimeUnit.SECONDS);
                    tecla = t == null ? CANCELAR : t;
                    envia(RESPOSTA_PAGAMENTO, campo(0xA01, new byte[]{(byte) (tecla == CANCELAR ? 1 : 0)}));
                } else if (chave == PEDIDO_STATUS && pedido != null) {
                    envia(RESPOSTA_STATUS, tecla == APROVAR ? aprovada() : campo(0x0001, new byte[]{0x00, 0x05}));
                    pedido = null;
                }
            }
        } catch (IOException | InterruptedException fim) {
            // the app closed the link
        }
    }

    private byte[] aprovada() throws IOException {
        nsu++;
        Date agora = new Date();
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(campo(0x0001, new byte[]{0x00, 0x00}));
        f.write(campo(0x24, pedido.get(0x24)));
        f.write(campo(0x22, pedido.containsKey(0x22) ? pedido.get(0x22) : new byte[]{0x01}));
        f.write(campo(0x21, pedido.containsKey(0x21) ? pedido.get(0x21) : new byte[]{0x01}));
        f.write(texto(0x19, "1.0"));
        f.write(texto(0x20, "1.0"));
        f.write(texto(0x28, String.format(Locale.US, "%06d", 200000 + nsu)));
        f.write(texto(0x18, String.format(Locale.US, "%012d", 700000000000L + nsu)));
        f.write(texto(0x30, String.format(Locale.US, "%06d", nsu)));
        f.write(texto(0x32, "MASTERCARD"));
        f.write(texto(0x76, "BANCO TESTE"));
        f.write(texto(0x33, "555555"));
        f.write(texto(0x34, "CLIENTE TESTE"));
        f.write(texto(0x29, new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(agora)));
        f.write(texto(0x46, new SimpleDateFormat("HH:mm:ss", Locale.US).format(agora)));
        f.write(texto(0x05, "LEITOR0001"));
        return f.toByteArray();
    }

    private static Map<Integer, byte[]> filhos(byte[] quadro, int tamanho) {
        Map<Integer, byte[]> filhos = new LinkedHashMap<>();
        int i = 6;
        while (i + 4 <= tamanho) {
            int chave = ((quadro[i] & 0xFF) << 8) | (quadro[i + 1] & 0xFF);
            int tam = ((quadro[i + 2] & 0xFF) << 8) | (quadro[i + 3] & 0xFF);
            if (i + 4 + tam > tamanho) break;
            byte[] valor = new byte[tam];
            System.arraycopy(quadro, i + 4, valor, 0, tam);
            filhos.put(chave, valor);
            i += 4 + tam;
        }
        return filhos;
    }

    private static byte[] texto(int chave, String valor) {
        return campo(chave, valor.getBytes(StandardCharsets.US_ASCII));
    }

    private static byte[] campo(int chave, byte[] valor) {
        byte[] c = new byte[4 + valor.length];
        c[0] = (byte) (chave >> 8);
        c[1] = (byte) chave;
        c[2] = (byte) (valor.length >> 8);
        c[3] = (byte) valor.length;
        System.arraycopy(valor, 0, c, 4, valor.length);
        return c;
    }

    /** Version 0x0001, then the master tag with its children. */
    private void envia(int chave, byte[] filhos) throws IOException {
        byte[] quadro = new byte[6 + filhos.length];
        quadro[1] = 0x01;
        quadro[2] = (byte) (chave >> 8);
        quadro[3] = (byte) chave;
        quadro[4] = (byte) (filhos.length >> 8);
        quadro[5] = (byte) filhos.length;
        System.arraycopy(filhos, 0, quadro, 6, filhos.length);
        paraApp.write(quadro);
        paraApp.flush();
    }
}
