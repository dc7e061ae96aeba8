package br.com.lorsavan.tabvarejo.acessorios;

/**
 * Enumerador que lista as possíveis Ordenações de Produtos.
 */
public enum OrdenacaoProdutos {

    /**
     * Sort keys for the product list.
     */
    Descricao ,
    Codigo,
    Valor,
    Grupo
}
