/*
 * Five payment kinds as enum constants, with a label field read through getLabel().
 */
package br.com.lorsavan.tabvarejo.dm;

public enum PagamentoTipo {

    CREDITO_A_VISTA,
    CREDITO_PARCELADO,
    CREDITO_PARCELADO_EMISSOR,
    DEBITO,
    VOUCHER;

    private String label;

    public String getLabel() {
        return label;
    }

}
