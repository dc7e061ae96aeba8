package br.com.lorsavan.tabvarejo.acessorios;

/**
 * Enumerador que lista os tipos de ordenação da lista de Registros de Sangria.
 */
public enum OrdenacaoSangria {

    /**
     * Sort keys for cash withdrawal records.
     */
    Data ,
    Descricao ,
    Valor

}
