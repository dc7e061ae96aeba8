/*
 * Supplies a print layout document, read either as text or as raw bytes.
 */
package com.zalrelin.gerentedocumento.Impressora;

public interface InterfaceConfigImprimeLayout {
    String leDocumento();
    byte[] leDocumentoBytes();
}
