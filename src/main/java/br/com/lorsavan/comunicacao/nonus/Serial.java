package br.com.lorsavan.comunicacao.nonus;

import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Porta serial da impressora embutida do terminal Nonus: o nó do dispositivo é aberto para
 * escrita e os comandos vão como bytes.
 */
public class Serial {

    private static final String TAG = "NonusSerial";
    /** Nó da porta da impressora embutida. */
    private static final String PORTA_IMPRESSORA = "/dev/ttyS1";

    private FileOutputStream saida;

    public boolean open() {
        if (saida != null) {
            return true;
        }
        try {
            saida = new FileOutputStream(PORTA_IMPRESSORA);
            return true;
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "Impressora indisponível em " + PORTA_IMPRESSORA + ": " + e.getMessage());
            return false;
        }
    }

    public boolean isConnected() {
        return saida != null;
    }

    public void close() {
        if (saida == null) {
            return;
        }
        try {
            saida.close();
        } catch (IOException e) {
            Log.e(TAG, "close: " + e.getMessage());
        }
        saida = null;
    }

    public void send(byte[] dados) {
        if (saida == null) {
            Log.w(TAG, "send sem a porta aberta");
            return;
        }
        try {
            saida.write(dados);
            saida.flush();
        } catch (IOException e) {
            Log.e(TAG, "send: " + e.getMessage());
        }
    }

    /** Um byte (o valor de 0 a 255). */
    public void send(int dado) {
        send(new byte[]{(byte) dado});
    }

    /** Texto na página de código da impressora (ISO-8859-1). */
    public void send(String texto) {
        send(texto.getBytes(Charset.forName("ISO-8859-1")));
    }
}
