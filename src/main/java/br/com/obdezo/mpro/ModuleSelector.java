package br.com.obdezo.mpro;

import android.content.Context;

/**
 * Creates the dependency module for the library
 */
class ModuleSelector {

    /**
     * Creates a new module on each call, so each PagSeguro instance gets its own singleton graph.
     */
    public static BasicModule get(Context context){
        return new BasicModule(context);
    }
}
