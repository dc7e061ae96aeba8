/*
 * Stand-in for the GEDI library of the Alvonia GPOS terminals (a vendor jar that no registry
 * serves), with only the members the GEDI printer adapters call. It hands out one printer per
 * process that logs what it is given to print.
 */
package br.com.alvonia.gedi;

import android.content.Context;

import br.com.alvonia.gedi.interfaces.IGEDI;
import br.com.alvonia.gedi.interfaces.IPRNTR;

public final class GEDI {
    private static IGEDI instance;

    private GEDI() {
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            final IPRNTR printer = new PrinterStandIn();
            instance = new IGEDI() {
                @Override
                public IPRNTR getPRNTR() {
                    return printer;
                }
            };
        }
    }

    /** The library must have been initialised with init first. */
    public static synchronized IGEDI getInstance(Context context) {
        if (instance == null) {
            throw new IllegalStateException("GEDI.init was not called");
        }
        return instance;
    }
}
