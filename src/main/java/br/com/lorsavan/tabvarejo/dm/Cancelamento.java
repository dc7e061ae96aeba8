/*
 * Holds one record's data as seven fields: two integer codes, a string of related branches with a
 * separate count, a description and two flags. The single constructor fills all seven fields, and
 * there is a plain getter and setter per field. No checks are made, so numeroFiliais is never
 * derived from or compared with filiaisRelacionadas.
 */
package br.com.lorsavan.tabvarejo.dm;

public class Cancelamento {

	int codigo;
	int codempresa;
	String filiaisRelacionadas;
	int numeroFiliais;
	String descricao;
	/**
	 * The false initial values of ativo and baixaestoque never show through, because the only
	 * constructor overwrites both right after they are set.
	 */
	boolean ativo = false;
	boolean baixaestoque = false;


	public Cancelamento(int codigo, int codempresa, String filiaisRelacionadas, int numeroFiliais, String descricao, boolean ativo, boolean baixaestoque) {
		this.codigo = codigo;
		this.codempresa = codempresa;
		this.filiaisRelacionadas = filiaisRelacionadas;
		this.numeroFiliais = numeroFiliais;
		this.descricao = descricao;
		this.ativo = ativo;
		this.baixaestoque = baixaestoque;
	}

	public int getCodigo() {
		return codigo;
	}

	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}

	public int getCodempresa() {
		return codempresa;
	}

	public void setCodempresa(int codempresa) {
		this.codempresa = codempresa;
	}

	public String getFiliaisRelacionadas() {
		return filiaisRelacionadas;
	}

	public void setFiliaisRelacionadas(String filiaisRelacionadas) {
		this.filiaisRelacionadas = filiaisRelacionadas;
	}

	public int getNumeroFiliais() {
		return numeroFiliais;
	}

	public void setNumeroFiliais(int numeroFiliais) {
		this.numeroFiliais = numeroFiliais;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public boolean isAtivo() {
		return ativo;
	}

	public void setAtivo(boolean ativo) {
		this.ativo = ativo;
	}

	public boolean isBaixaestoque() {
		return baixaestoque;
	}

	public void setBaixaestoque(boolean baixaestoque) {
		this.baixaestoque = baixaestoque;
	}
}
