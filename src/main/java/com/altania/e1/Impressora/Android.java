package com.altania.e1.Impressora;

import com.altania.e1.Impressora.Impressoras.ImplementacaoAndroid;

/**
 * Static facade over one shared ImplementacaoAndroid, for the device queries.
 */
public class Android {
    private static ImplementacaoAndroid imp = new ImplementacaoAndroid();

    public Android() {
    }

    public static String GetModeloDispositivo() {
        return imp.GetModeloDispositivo();
    }
}
