package br.com.lorsavan.tabvarejo.acessorios;

/**
 * Status filter of the customer and product list reports.
 */
public enum Status {
    Todos,
    Ativos,
    Inativos
}
