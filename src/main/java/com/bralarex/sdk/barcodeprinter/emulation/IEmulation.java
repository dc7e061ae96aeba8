/*
 * Contract for printer emulations such as PPLB: each is bound to a BarcodePrinter by setParent,
 * named by getName, and printed by printOut.
 */
package com.bralarex.sdk.barcodeprinter.emulation;

import com.bralarex.sdk.barcodeprinter.BarcodePrinter;
import com.bralarex.sdk.barcodeprinter.BarcodePrinterIllegalArgumentException;

public interface IEmulation {

    void printOut() throws Exception;

    String getName();

    BarcodePrinter getParent();

    void setParent(BarcodePrinter barcodePrinter) throws BarcodePrinterIllegalArgumentException;
}
