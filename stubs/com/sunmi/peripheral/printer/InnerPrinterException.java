/*
 * Stand-in for the Sunmi printer library's binding exception (a vendor aar that no registry
 * serves).
 */
package com.sunmi.peripheral.printer;

public class InnerPrinterException extends Exception {
    public InnerPrinterException(String message) {
        super(message);
    }
}
