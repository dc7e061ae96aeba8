package com.altania.e1.Impressora.Config;

/**
 * Table of the printers this library drives, indexed by hardware id. The thermal implementations
 * read code page, columns and page-mode QR alignment from it; USB detection matches VID and PID.
 * Ids 10 (SmartPOS) and 12 (MiniPDV M8/M10) are the built-in printers.
 */
public class dsImpressora {

	public static class infoHW {
		public final String modelo;
		public final int VID;
		public final int PID;
		/** Valor do comando ESC t que seleciona a página de código CP860. */
		public final int codPage;
		/** Deslocamento horizontal (nL, nH) do QR Code no modo página. */
		public final int alinhamentoQRCodeModoPaginaL;
		public final int alinhamentoQRCodeModoPaginaH;
		/** Colunas da fonte A (normal) e da fonte B (reduzida). */
		public final int numColunaA;
		public final int numColunaB;

		infoHW(String modelo, int VID, int PID, int codPage, int alinhamentoQRCodeModoPaginaL,
				int alinhamentoQRCodeModoPaginaH, int numColunaA, int numColunaB) {
			this.modelo = modelo;
			this.VID = VID;
			this.PID = PID;
			this.codPage = codPage;
			this.alinhamentoQRCodeModoPaginaL = alinhamentoQRCodeModoPaginaL;
			this.alinhamentoQRCodeModoPaginaH = alinhamentoQRCodeModoPaginaH;
			this.numColunaA = numColunaA;
			this.numColunaB = numColunaB;
		}
	}

	private static final int VID_ALTANIA = 0x2A10;

	// Impressoras de 80 mm: 48/64 colunas, QR centralizado em 576 pontos; 58 mm: 32/42 colunas, 384 pontos
	private static final infoHW[] impressoras = {
			new infoHW("T80", VID_ALTANIA, 0x0001, 3, 0x90, 0x00, 48, 64),
			new infoHW("T80-E", VID_ALTANIA, 0x0002, 3, 0x90, 0x00, 48, 64),
			new infoHW("T80-B", VID_ALTANIA, 0x0003, 3, 0x90, 0x00, 48, 64),
			new infoHW("T58", VID_ALTANIA, 0x0004, 3, 0x50, 0x00, 32, 42),
			new infoHW("T58-B", VID_ALTANIA, 0x0005, 3, 0x50, 0x00, 32, 42),
			new infoHW("L42", VID_ALTANIA, 0x0010, 3, 0x00, 0x00, 0, 0),
			new infoHW("L42PRO", VID_ALTANIA, 0x0011, 3, 0x00, 0x00, 0, 0),
			new infoHW("TT042-50", VID_ALTANIA, 0x0012, 3, 0x00, 0x00, 0, 0),
			new infoHW("T80-S", VID_ALTANIA, 0x0006, 3, 0x90, 0x00, 48, 64),
			new infoHW("T58-S", VID_ALTANIA, 0x0007, 3, 0x50, 0x00, 32, 42),
			new infoHW("SMARTPOS", 0, 0, 3, 0x50, 0x00, 32, 32),
			new infoHW("T80-U", VID_ALTANIA, 0x0008, 3, 0x90, 0x00, 48, 64),
			new infoHW("M8", 0, 0, 3, 0x50, 0x00, 32, 32),
	};

	public infoHW getIDHardwareImpressora(int id) {
		return impressoras[id];
	}

	public int getIDHardwareImpressoraSize() {
		return impressoras.length;
	}

	/** Hardware id of a model (case-insensitive), or -1 when it is not in the table. */
	public int getIDHardwareImpressora(String modelo) {
		if (modelo != null)
			for (int id = 0; id < impressoras.length; id++)
				if (impressoras[id].modelo.equals(modelo.toUpperCase()))
					return id;
		return -1;
	}
}
