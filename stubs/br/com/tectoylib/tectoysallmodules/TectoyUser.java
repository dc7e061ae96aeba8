/*
 * Stand-in for the Tectoy terminal SDK's entry point (a vendor jar that no registry serves): it
 * connects the caller at once to a device access layer with one stand-in printer.
 */
package br.com.tectoylib.tectoysallmodules;

import android.content.Context;

import br.com.tectoy.dal.HardwareServiceListenerSP;
import br.com.tectoy.dal.SPIDal;
import br.com.tectoy.printer.SPIPrinter;

public class TectoyUser {
    private static TectoyUser instance;
    private final SPIPrinter printer = new SPIPrinter();

    public static synchronized TectoyUser getInstance() {
        if (instance == null) {
            instance = new TectoyUser();
        }
        return instance;
    }

    public void getSPDal(Context context, HardwareServiceListenerSP listener) {
        listener.onServiceConnected(new SPIDal() {
            @Override
            public SPIPrinter getSPIPrinter() {
                return printer;
            }
        });
    }
}
