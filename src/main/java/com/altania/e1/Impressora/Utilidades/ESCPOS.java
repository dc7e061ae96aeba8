package com.altania.e1.Impressora.Utilidades;

/**
 * ESC/POS command bytes used by the thermal printer implementations. Commands that take
 * arguments hold only their prefix; the caller appends the argument bytes.
 */
public final class ESCPOS {

	private ESCPOS() {
	}

	// Controle
	public static final byte[] INICIALIZA = {0x1B, 0x40};                        // ESC @
	public static final byte[] AVANCA_PAPEL = {0x0A};                            // LF
	public static final byte[] AVANCA_LINHAS = {0x1B, 0x64};                     // ESC d n
	public static final byte[] ALINHAMENTO = {0x1B, 0x61};                       // ESC a n
	public static final byte[] CODE_PAGE = {0x1B, 0x74};                         // ESC t n
	public static final byte[] ESPACAMENTO_ENTRE_LINHA = {0x1B, 0x32};           // ESC 2 (padrão)
	public static final byte[] CORTE_TOTAL = {0x1D, 0x56, 0x41};                 // GS V 65 n
	public static final byte[] CORTE_PARCIAL = {0x1D, 0x56, 0x42};               // GS V 66 n
	public static final byte[] ABRE_GAVETA = {0x1B, 0x70};                       // ESC p m t1 t2
	public static final byte[] SINAL_SONORO = {0x1B, 0x42};                      // ESC B n t
	public static final byte[] STATUS_TEMPO_REAL = {0x10, 0x04};                 // DLE EOT n

	// Estilo do texto
	public static final byte[] NEGRITO = {0x1B, 0x45, 0x01};                     // ESC E 1
	public static final byte[] CANC_NEGRITO = {0x1B, 0x45, 0x00};                // ESC E 0
	public static final byte[] MINIFONT = {0x1B, 0x4D, 0x01};                    // ESC M 1 (fonte B)
	public static final byte[] CANC_MINIFONT = {0x1B, 0x4D, 0x00};               // ESC M 0
	public static final byte[] SUBLINHADO = {0x1B, 0x2D};                        // ESC - n
	public static final byte[] MODO_INVERSO = {0x1D, 0x42, 0x01};                // GS B 1
	public static final byte[] DESABILITA_INVERSO = {0x1D, 0x42, 0x00};          // GS B 0
	public static final byte[] TAMANHO_CARACTERE = {0x1D, 0x21};                 // GS ! n

	// Códigos de barras
	public static final byte[] ALTURA_CODIGO_BARRAS = {0x1D, 0x68};              // GS h n
	public static final byte[] LARGURA_CODIGO_BARRAS = {0x1D, 0x77};             // GS w n
	public static final byte[] POSICAO_HRI = {0x1D, 0x48};                       // GS H n
	public static final byte[] CODIGO_BARRAS = {0x1D, 0x6B};                     // GS k m n d1..dn
	public static final byte[] SIMBOLO_2D = {0x1D, 0x28, 0x6B};                  // GS ( k pL pH cn fn ...
	public static final byte[] IMPRIME_QRCODE_BEMA = {0x1D, 0x6B, 0x51};         // GS k Q (QR em um comando)

	// Imagens
	public static final byte[] IMAGEM_RASTER = {0x1D, 0x76, 0x30};               // GS v 0 m xL xH yL yH
	public static final byte[] IMAGEM_NV = {0x1D, 0x28, 0x4C};                   // GS ( L pL pH m fn ...

	// Modo página
	public static final byte[] MODO_PAGINA = {0x1B, 0x4C};                       // ESC L
	public static final byte[] MODO_PADRAO = {0x1B, 0x53};                       // ESC S
	public static final byte[] DIRECAO_MODO_PAGINA = {0x1B, 0x54};               // ESC T n
	public static final byte[] AREA_MODO_PAGINA = {0x1B, 0x57};                  // ESC W xL xH yL yH dxL dxH dyL dyH
	public static final byte[] DEF_POS_HORIZONTAL_MODO_PAGINA = {0x1B, 0x24};    // ESC $ nL nH
	public static final byte[] DEF_POS_VERTICAL_MODO_PAGINA = {0x1D, 0x24};      // GS $ nL nH
	public static final byte[] IMPRIME_MODO_PAGINA = {0x1B, 0x0C};               // ESC FF
	public static final byte[] LIMPA_BUFFER_MODO_PAGINA = {0x18};                // CAN
	public static final byte[] IMPRIME_INFO_MODO_PAGINA_RET_MODO_PADRAO = {0x0C}; // FF
}
