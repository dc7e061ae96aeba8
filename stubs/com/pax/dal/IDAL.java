/*
 * Stand-in for the PAX DAL's device access layer (a vendor jar that no registry serves), with only
 * getPrinter.
 */
package com.pax.dal;

public interface IDAL {
    IPrinter getPrinter();
}
