package br.com.lorsavan.tabvarejo.acessorios;

/**
 * Enumerador com nome de entidades a serem mostradas.
 */
public enum MenuDisplay {

    /**
     * Entity kinds a menu can display.
     */
    GRUPO ,
    PRODUTO,
    CLIENTE,
    PERFIL ,
    USUARIO,
    FORMASPAGTO,
    DASHBOARD

}
