package br.com.lorsavan.tabvarejo.acessorios;

/**
 * Enumerador que define os filtros de situação (ativo/inativo) das listagens.
 */
public enum Status {

    Todos,
    Ativos,
    Inativos
}
