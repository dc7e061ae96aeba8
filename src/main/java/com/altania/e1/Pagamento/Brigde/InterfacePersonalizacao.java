/*
 * Declares customisation hooks for the receipt and payment screens: each method takes one value,
 * such as a colour string, a font size, a Base64 logo or receipt text, and returns a String result
 * defined by the implementing class.
 */
package com.altania.e1.Pagamento.Brigde;

public interface InterfacePersonalizacao {

	public abstract String PersonalizarComprovante(String texto);

	public abstract String PersonalizarCorBackground(String cor);

	public abstract String PersonalizarFonte(int valor);

	public abstract String PersonalizarCorFonte(String cor);

	public abstract String PersonalizarLogo(String imagemBase64);

	public abstract String PersonalizarCorBotao(String cor);

	public abstract String PersonalizarPagamentoFonte(int valor);

	public abstract String PersonalizarPagamentoCorFonte(String cor);

	public abstract String PersonalizarPagamentoCorTextoCaixaEdicao(
			String cor);

	public abstract String PersonalizarPagamentoCorFundoToolbar(String cor);

	public abstract String PersonalizarPagamentoCorFundoTela(String cor);

	public abstract String PersonalizarPagamentoIconeToolbar(String string);

	/**
	 * These four methods name their parameter corHexadecimal, so they take the colour as a
	 * hexadecimal string.
	 */
	public abstract String PersonalizarPagamentoCorFundoTeclado(String corHexadecimal);

	public abstract String PersonalizarPagamentoCorTeclaLiberadaTeclado(String corHexadecimal);

	public abstract String PersonalizarPagamentoCorFonteTeclado(String corHexadecimal);

	public abstract String PersonalizarPagamentoCorSeparadorMenu(String corHexadecimal);

}
