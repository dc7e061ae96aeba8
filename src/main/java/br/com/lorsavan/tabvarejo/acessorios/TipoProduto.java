package br.com.lorsavan.tabvarejo.acessorios;

/**
 * Kind filter of the product list report: goods (prod_tipo 0) or services (prod_tipo 1).
 */
public enum TipoProduto {
    Todos,
    Produto,
    Servico
}
