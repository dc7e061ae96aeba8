package br.com.lorsavan.tabvarejo.acessorios;

/**
 * Enumerador que define os filtros de tipo da listagem de produtos.
 */
public enum TipoProduto {

    Todos,
    Produto,
    Servico
}
