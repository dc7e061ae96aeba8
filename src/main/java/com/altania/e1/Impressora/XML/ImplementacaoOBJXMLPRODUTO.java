package com.altania.e1.Impressora.XML;

/**
 * Fields that every item (det) of a fiscal document has, whatever the document type.
 */
public class ImplementacaoOBJXMLPRODUTO {
	private String nItem = "";
	private String codProduto = "";
	private String descricao = "";
	private String qtd = "";
	private String unidadeMed = "";
	private String valorUnit = "";
	private String valorBrutoProduto = "";
	private String vDescProd = "";
	private String vOutrosProd = "";

	public String GetNItem() { return nItem; }
	public String GetCodProduto() { return codProduto; }
	public String GetDescricao() { return descricao; }
	public String GetQTD() { return qtd; }
	public String GetUnidadeMed() { return unidadeMed; }
	public String GetValorUnit() { return valorUnit; }
	public String GetValorBrutoProduto() { return valorBrutoProduto; }

	public void SetNItem(String param) { nItem = param; }
	public void SetCodProduto(String param) { codProduto = param; }
	public void SetDescricao(String param) { descricao = param; }
	public void SetQTD(String param) { qtd = param; }
	public void SetUnidadeMed(String param) { unidadeMed = param; }
	public void SetValorUnit(String param) { valorUnit = param; }
	public void SetValorBrutoProduto(String param) { valorBrutoProduto = param; }
	public void SetVDescProd(String param) { vDescProd = param; }
	public void SetVOutrosProd(String param) { vOutrosProd = param; }
}
