/*
 * Stand-in for the PAX DAL's printer exception (a vendor jar that no registry serves), thrown by
 * the printer calls with the device's error code.
 */
package com.pax.dal.exceptions;

public class PrinterDevException extends Exception {
    public PrinterDevException(int errCode, String message) {
        super(message + " (" + errCode + ")");
    }
}
