package com.bralarex.sdk.barcodeprinter;

/**
 * Represents errors that occur during operation of an emulation on a barcode printer.
 */
public class BarcodePrinterGeneralException extends Exception {

    private static final long serialVersionUID = 1L;

    public BarcodePrinterGeneralException() {
        super("barcode printer general error");
    }
}
