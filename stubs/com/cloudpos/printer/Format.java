/*
 * Stand-in for the POS terminal SDK's print format (com.cloudpos.printer.Format): a map of
 * parameters.
 */
package com.cloudpos.printer;

import java.util.LinkedHashMap;
import java.util.Map;

public class Format {
    private final Map<String, String> parametros = new LinkedHashMap<>();

    public void setParameter(String chave, String valor) {
        parametros.put(chave, valor);
    }

    public void remove(String chave) {
        parametros.remove(chave);
    }

    @Override
    public String toString() {
        return parametros.toString();
    }
}
