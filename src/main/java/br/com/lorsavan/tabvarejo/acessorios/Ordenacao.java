package br.com.lorsavan.tabvarejo.acessorios;

/**
 * Enumerador que define tipos de ordenação.
 */
public enum Ordenacao {

    /**
     * Sort keys for item lists.
     */
    Descricao ,
    Grupo,
    Quantidade,
    Valor

}
