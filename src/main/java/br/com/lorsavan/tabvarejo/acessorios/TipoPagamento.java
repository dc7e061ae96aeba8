package br.com.lorsavan.tabvarejo.acessorios;

/**
 * Enumerador que define o filtro de tipo de pagamento do relatório de faturamento.
 */
public enum TipoPagamento {

    Todos
}
