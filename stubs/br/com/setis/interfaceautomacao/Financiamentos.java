/*
 * Stand-in for the payment-app automation API's financing types (br.com.setis.interfaceautomacao).
 */
package br.com.setis.interfaceautomacao;

public enum Financiamentos {
    A_VISTA, PARCELADO_EMISSOR, PARCELADO_ESTABELECIMENTO
}
