/*
 * Private-field holder for a modifier entry: a stock flag, a modifier code, a product code, a
 * quantity and a value, reached only through getters and setters. The no-argument constructor
 * keeps the defaults (false, zeros, quantity 1), while the five-argument one sets all fields.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

public class VendaModificadorJ {

	private boolean BaixaEstoque = false;
	private int CodModificador = 0;
	private int CodProduto = 0;
	/**
	 * Defaults to 1, not 0, so a default-built object counts as one unit.
	 */
	private double Quantidade = 1;
	private double Valor = 0;

	public VendaModificadorJ(){

	}

	public VendaModificadorJ(boolean baixaEstoque, int codModificador, int codProduto, double quantidade, double valor) {
		super();
		BaixaEstoque = baixaEstoque;
		CodModificador = codModificador;
		CodProduto = codProduto;
		Quantidade = quantidade;
		Valor = valor;
	}

	public boolean isBaixaEstoque() {
		return BaixaEstoque;
	}

	public void setBaixaEstoque(boolean baixaEstoque) {
		BaixaEstoque = baixaEstoque;
	}

	public int getCodModificador() {
		return CodModificador;
	}

	public void setCodModificador(int codModificador) {
		CodModificador = codModificador;
	}

	public int getCodProduto() {
		return CodProduto;
	}

	public void setCodProduto(int codProduto) {
		CodProduto = codProduto;
	}

	public double getQuantidade() {
		return Quantidade;
	}

	public void setQuantidade(double quantidade) {
		Quantidade = quantidade;
	}

	public double getValor() {
		return Valor;
	}

	public void setValor(double valor) {
		Valor = valor;
	}

}
