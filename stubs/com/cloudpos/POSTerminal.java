/*
 * Stand-in for the POS terminal SDK's device registry (com.cloudpos.POSTerminal): hands out the
 * printer stand-in for "cloudpos.device.printer" and null for any other device name.
 */
package com.cloudpos;

import android.content.Context;

import com.cloudpos.printer.PrinterDevice;

public class POSTerminal {
    private static POSTerminal instance;

    private POSTerminal() {
    }

    public static synchronized POSTerminal getInstance(Context context) {
        if (instance == null)
            instance = new POSTerminal();
        return instance;
    }

    public Object getDevice(String nome) {
        return "cloudpos.device.printer".equals(nome) ? new PrinterDevice() : null;
    }
}
