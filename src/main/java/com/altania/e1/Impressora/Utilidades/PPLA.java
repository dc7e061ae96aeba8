package com.altania.e1.Impressora.Utilidades;

/**
 * PPLA command characters used by the label printer implementation. SOH and STX start the
 * system-level commands; the rest are the letters that follow them, or the label-format commands
 * used between LABEL and EXIT. Values are appended to the letter as ASCII digits and each command
 * ends with CR.
 */
public final class PPLA {

	private PPLA() {
	}

	// Caracteres de controle
	public static final char[] SOH = {0x01};
	public static final char[] STX = {0x02};
	public static final char[] CR = {0x0D};
	public static final char[] LF = {0x0A};

	// Comandos SOH
	public static final char[] RESET = {'#'};
	public static final char[] STATUS = {'A'};
	public static final char[] DISABLE = {'D'};

	// Comandos STX (configuração)
	public static final char[] USAR_METRICO = {'m'};
	public static final char[] USAR_IMPERIAL = {'n'};
	public static final char[] BACKFEED = {'f'};
	public static final char[] PRINT_ST_POS = {'O'};
	public static final char[] SENSOR_TRANSMISSIVO = {'e'};
	public static final char[] SENSOR_REFLEXIVO = {'r'};
	public static final char[] MODO_CONTINUO = {'c'};
	public static final char[] LENGTH = {'M'};
	public static final char[] LABEL = {'L'};
	public static final char[] FEED = {'F'};
	public static final char[] TESTE = {'T'};
	public static final char[] MEMORY_STATUS = {'W'};
	public static final char[] LIMPA_MEMORIA = {'Q'};
	public static final char[] LIMPA_MODULO = {'q'};
	public static final char[] ENVIA_IMAGEM = {'I'};
	public static final char[] EXCLUI_IMAGEM = {'x'};
	public static final char[] ALTURA_GAP = {'K', 'g'};
	public static final char[] TIPO_TRANSFERENCIA = {'K', 't'};
	public static final char[] BAUDRATE = {'K', 'b'};
	public static final char[] SYMBOL_ASD = {'y', 'S'};

	// Comandos do formato da etiqueta (entre LABEL e EXIT)
	public static final char[] OFFSET_LINHA = {'R'};
	public static final char[] OFFSET_COLUNA = {'C'};
	public static final char[] VEL_IMPRESSAO = {'P'};
	public static final char[] TAM_PIXEL = {'D'};
	public static final char[] CALOR = {'H'};
	public static final char[] NAO_CORTAR_ZERO = {'z'};
	public static final char[] LOGIC_IMG_MODE = {'A'};
	public static final char[] MIRROR = {'M'};
	public static final char[] QTDE = {'Q'};
	public static final char[] EXIT = {'E'};

	// EPL
	public static final char[] STATUS_EPL = {'^', 'e', 'e'};
}
