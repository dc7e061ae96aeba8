/*
 * Holds a quantity for a pair of long codes. The fields are public, so although the class has only
 * getters, any code can reassign them directly.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

public final class EstoqueJ {
    public long codigo;
    public long codvenda;
    public double quantidade;
    public EstoqueJ(long _codigo,
            long _codvenda,
            double _quantidade) {
        codigo  =_codigo;
        codvenda =_codvenda;
        quantidade =_quantidade;

    }

    public long getCodigo() {
        return codigo;
    }

    public long getCodvenda() {
        return codvenda;
    }

    public double getQuantidade() {
        return quantidade;
    }
}
