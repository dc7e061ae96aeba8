package br.com.lorsavan.tabvarejo.acessorios;

/**
 * Payment-kind filter of the revenue report; the report lists every kind.
 */
public enum TipoPagamento {
    Todos
}
