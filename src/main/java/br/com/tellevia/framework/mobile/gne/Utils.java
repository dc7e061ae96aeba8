package br.com.tellevia.framework.mobile.gne;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Base do framework: separadores, montagem do texto de impressao em colunas e comandos comuns.
 */
public class Utils {

	/**
	 * Separa os campos de uma linha de impressao: "TOTAL*10,00" sai com o rotulo a esquerda e o
	 * valor a direita, e "*texto*" sai centralizado.
	 */
	public static final String D_ASTERISCO = "*";

	/**
	 * Escreve texto em linhas de colunas caracteres, sem quebra de linha no fim. Em cada linha os
	 * campos separados por D_ASTERISCO sao distribuidos pela largura: o primeiro a esquerda, o
	 * ultimo a direita e os do meio com os espacos repartidos entre eles. Uma linha sem separador
	 * maior que a largura e quebrada; campos que nao cabem juntos saem separados por um espaco.
	 */
	public static void escreverPadrao(String texto, StringBuffer retorno, int colunas) {
		String[] linhas = texto.split("\n", -1);
		for (int i = 0; i < linhas.length; i++) {
			if (i > 0) {
				retorno.append('\n');
			}
			retorno.append(distribuirCampos(linhas[i], colunas));
		}
	}

	/**
	 * Escreve uma linha de venda terminada em quebra de linha. Com ate tres campos ela sai como em
	 * escreverPadrao; um item (codigo*descricao*qtd*un*X*unitario*total) sai em duas linhas: codigo
	 * e descricao, depois quantidade, unidade e unitario a esquerda e o total a direita.
	 */
	public static void escrever(String texto, StringBuffer retorno, int colunas, Context context) {
		String[] campos = texto.split(Pattern.quote(D_ASTERISCO), -1);
		if (campos.length <= 3) {
			escreverPadrao(texto, retorno, colunas);
		} else {
			escreverPadrao(campos[0] + " " + campos[1], retorno, colunas);
			retorno.append('\n');
			StringBuilder meio = new StringBuilder();
			for (int i = 2; i < campos.length - 1; i++) {
				if (meio.length() > 0) {
					meio.append(' ');
				}
				meio.append(campos[i].trim());
			}
			escreverPadrao(meio + D_ASTERISCO + campos[campos.length - 1].trim(), retorno, colunas);
		}
		retorno.append('\n');
	}

	private static String distribuirCampos(String linha, int colunas) {
		String[] campos = linha.split(Pattern.quote(D_ASTERISCO), -1);
		if (campos.length == 1) {
			return quebrar(linha, colunas);
		}
		int ocupado = 0;
		for (String campo : campos) {
			ocupado += campo.length();
		}
		int lacunas = campos.length - 1;
		int espacos = colunas - ocupado;
		if (espacos < lacunas) {
			StringBuilder junto = new StringBuilder();
			for (String campo : campos) {
				if (junto.length() > 0 && !campo.isEmpty()) {
					junto.append(' ');
				}
				junto.append(campo);
			}
			return quebrar(junto.toString(), colunas);
		}
		StringBuilder sb = new StringBuilder(colunas);
		for (int i = 0; i < campos.length; i++) {
			sb.append(campos[i]);
			if (i < lacunas) {
				// the spaces left over go to the first gaps
				int n = espacos / lacunas + (i < espacos % lacunas ? 1 : 0);
				for (int j = 0; j < n; j++) {
					sb.append(' ');
				}
			}
		}
		return sb.toString();
	}

	private static String quebrar(String linha, int colunas) {
		List<String> partes = new ArrayList<String>();
		for (int i = 0; i < linha.length(); i += colunas) {
			partes.add(linha.substring(i, Math.min(linha.length(), i + colunas)));
		}
		return String.join("\n", partes);
	}

	/**
	 * Tamanho dos dados do QR code como o comando de armazenar do modelo DR2100 o pede (dados mais
	 * os 3 bytes cn, fn, m): [0] o byte alto, [1] o byte baixo.
	 */
	public static char[] maiorMenorByteDR2100(String texto) {
		int tamanho = texto.length() + 3;
		return new char[] { (char) (tamanho / 256), (char) (tamanho % 256) };
	}

	/**
	 * Comando ESC/POS (GS ( k) que imprime texto como QR code: modelo 2, modulo de tamanho
	 * (1 a 16; vazio fica 3) e nivel de correcao L, M, Q ou H (vazio fica M).
	 */
	public static String montaQrCode(String texto, String correcao, String tamanho) {
		int modulo = tamanho == null || tamanho.trim().isEmpty() ? 3 : Integer.parseInt(tamanho.trim());
		int nivel = "LMQH".indexOf(correcao == null || correcao.trim().isEmpty() ? "M" : correcao.trim().toUpperCase());
		if (nivel < 0 || modulo < 1 || modulo > 16) {
			throw new IllegalArgumentException("Parametro de QR code invalido: correcao [" + correcao + "], tamanho [" + tamanho + "]");
		}
		char[] tam = maiorMenorByteDR2100(texto);
		StringBuilder sb = new StringBuilder();
		sb.append("\u001D(k\u0004\u00001A2\u0000");                    // modelo 2
		sb.append("\u001D(k\u0003\u00001C").append((char) modulo);         // tamanho do modulo
		sb.append("\u001D(k\u0003\u00001E").append((char) (48 + nivel));   // nivel de correcao
		sb.append("\u001D(k").append(tam[1]).append(tam[0]).append("1P0").append(texto); // armazena
		sb.append("\u001D(k\u0003\u00001Q0");                              // imprime
		return sb.toString();
	}
}
