/*
 * Eight payment states; declaration order fixes each constant's ordinal().
 */
package br.com.lorsavan.tabvarejo.dm;

public enum PagamentoStatus {
    COMPLETED,
    AUTHORIZED,
    VOIDED,
    REFUNDED,
    CANCELED,
    FAILED,
    HOLD,
    DECLINED;

}
