/*
 * Six constants, with ordinals 0 to 5 in the order declared.
 */
package br.com.lorsavan.tabvarejo.acessorios;

/**
 * Enumerador com Módulos.
 */
public enum Modulos {

    Balcao ,
    Mesa,
    Ficha,
    Ticket,
    Comanda,
    Delivery
}
