/*
 * Stand-in for the payment-app automation API's operations (br.com.setis.interfaceautomacao).
 */
package br.com.setis.interfaceautomacao;

public enum Operacoes {
    VENDA, CANCELAMENTO, ADMINISTRATIVA;

    public static Operacoes obtemOperacao(int codigo) {
        return values()[codigo];
    }
}
