package com.bralarex.sdk.barcodeprinter;

/**
 * Thrown when supplied arguments violate the preconditions of a printer command.
 */
public class BarcodePrinterIllegalArgumentException extends Exception {

    private static final long serialVersionUID = 1L;

    public BarcodePrinterIllegalArgumentException() {
        super("barcode printer illegal argument");
    }
}
