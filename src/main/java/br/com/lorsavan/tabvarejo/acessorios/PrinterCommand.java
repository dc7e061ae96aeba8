package br.com.lorsavan.tabvarejo.acessorios;

/**
 * Comandos ESC/POS enviados às impressoras térmicas.
 */
public class PrinterCommand {

    /** ESC @: reinicia a impressora (formatação padrão). */
    public static final byte[] ESC_Init = new byte[]{0x1B, 0x40};

    /** ESC a 1: centraliza o que vier a seguir. */
    public static final byte[] ESC_ALIGN_CENTER = new byte[]{0x1B, 0x61, 0x01};

    /** LF: imprime a linha e avança uma. */
    public static final byte[] FEED_LINE = new byte[]{0x0A};
}
