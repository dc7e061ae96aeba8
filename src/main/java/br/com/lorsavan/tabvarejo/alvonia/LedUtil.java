package br.com.lorsavan.tabvarejo.alvonia;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Luz branca do leitor de código de barras do terminal de autoatendimento, acesa pelo brilho do
 * LED no sysfs (0 apaga, 255 acende).
 */
public class LedUtil {

    private static final String LED_BRANCO = "/sys/class/leds/white/brightness";

    public static void setWhiteLed() throws IOException {
        brilho(LED_BRANCO, 255);
    }

    public static void setOffLed() throws IOException {
        brilho(LED_BRANCO, 0);
    }

    private static void brilho(String arquivo, int valor) throws IOException {
        try (FileOutputStream saida = new FileOutputStream(arquivo)) {
            saida.write(String.valueOf(valor).getBytes());
        }
    }
}
