/*
 * Stand-in for the Tectoy terminal SDK's device access layer, with only getSPIPrinter.
 */
package br.com.tectoy.dal;

import br.com.tectoy.printer.SPIPrinter;

public interface SPIDal {
    SPIPrinter getSPIPrinter();
}
