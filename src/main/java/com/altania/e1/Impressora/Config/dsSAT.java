package com.altania.e1.Impressora.Config;

/**
 * Keys that find the status fields 24 to 29 in the SAT log (ConsultarStatusEspecifico). Column 0
 * is for logs in the boot format, column 1 for the other one.
 */
public class dsSAT {

	public static class chaves {
		public final int index;
		public final String[] chave;

		chaves(int index, String chaveBoot, String chaveOperacao) {
			this.index = index;
			this.chave = new String[]{chaveBoot, chaveOperacao};
		}
	}

	private static final chaves[] lista = {
			new chaves(24, "versao sb", "versao software basico"),
			new chaves(25, "versao layout", "versao do layout"),
			new chaves(26, "data ativacao", "data de ativacao"),
			new chaves(27, "ult comunicacao", "ultima comunicacao"),
			new chaves(28, "certificado", "vencimento do certificado"),
			new chaves(29, "memoria", "estado da memoria"),
	};

	public chaves getChaves(int i) {
		return lista[i];
	}

	public int getChavesSize() {
		return lista.length;
	}
}
