/*
 * Stand-in for the Tectoy terminal SDK's printer results, with the value called.
 */
package br.com.tectoy.printer.enums;

public enum EPrinterReturnsSP {
    SUCCESS
}
