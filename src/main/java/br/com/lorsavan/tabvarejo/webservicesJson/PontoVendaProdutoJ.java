/*
 * Pairs a codProduto with a codPontoVenda; there are no setters, and the no-arg constructor leaves
 * both at zero.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

public class PontoVendaProdutoJ {
    private int codProduto;
    private int codPontoVenda;

    public PontoVendaProdutoJ(){

    }

    public PontoVendaProdutoJ(int codProduto, int codPontoVenda) {
        this.codProduto = codProduto;
        this.codPontoVenda = codPontoVenda;
    }

    public int getCodProduto() {
        return codProduto;
    }

    public int getCodPontoVenda() {
        return codPontoVenda;
    }
}
