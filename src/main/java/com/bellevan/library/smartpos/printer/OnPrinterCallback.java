package com.bellevan.library.smartpos.printer;

/**
 * Result of a print job (Printer.print, Printer.printRemaining).
 */
public interface OnPrinterCallback {

    void onSuccess();

    void onError(int errorCode);
}
