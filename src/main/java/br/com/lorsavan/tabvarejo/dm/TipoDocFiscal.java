/*
 * Names the four fiscal document types the code can refer to.
 */
package br.com.lorsavan.tabvarejo.dm;

public enum TipoDocFiscal {
    NFCe,
    NFSe,
    CFe,
    NFe,
}
