/*
 * Groups named string constants, each a fourteen-digit code; the private constructor keeps the
 * class from being instantiated.
 */
package br.com.lorsavan.tabvarejo.dm;

public class CredenciadorCartao {

	private CredenciadorCartao() {

	}

	public static String PAGSEGURO = "08561701000101";
	public static String CIELO = "01027058000191";
	public static String REDE = "01425787000104";
	public static String STONE = "16501555000157";
	public static String GETNET = "10440482000154";
	public static String BIN = "04962772000246";
	public static String VERO = "92702067000196";
	public static String IFOOD = "14380200000121";

}
