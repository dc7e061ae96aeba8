/*
 * Stand-in for the PAX NeptuneLite entry point (a vendor jar that no registry serves): it gives
 * the terminal's device access layer, here one stand-in printer per process.
 */
package com.pax.neptunelite.api;

import android.content.Context;

import com.pax.dal.IDAL;
import com.pax.dal.IPrinter;

public class NeptuneLiteUser {
    private static NeptuneLiteUser instance;
    private IDAL dal;

    public static synchronized NeptuneLiteUser getInstance() {
        if (instance == null) {
            instance = new NeptuneLiteUser();
        }
        return instance;
    }

    public synchronized IDAL getDal(Context context) throws Exception {
        if (dal == null) {
            final IPrinter printer = new IPrinter();
            dal = new IDAL() {
                @Override
                public IPrinter getPrinter() {
                    return printer;
                }
            };
        }
        return dal;
    }
}
