package br.com.lorsavan.tabvarejo.acessorios;

/**
 * Enumerador que lista tipos de ordenação dos clientes.
 */
public enum OrdenacaoClientes {

    /**
     * Sort keys for the customer list.
     */
    Nome ,
    Codigo,
    E_mail,
    Fone
}
