/*
 * Stand-in for the payment-app automation API's card types (br.com.setis.interfaceautomacao).
 */
package br.com.setis.interfaceautomacao;

public enum Cartoes {
    CARTAO_CREDITO, CARTAO_DEBITO
}
