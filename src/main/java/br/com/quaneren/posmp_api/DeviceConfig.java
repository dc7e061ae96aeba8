package br.com.quaneren.posmp_api;

/**
 * Device settings of the print channel printers.
 */
public class DeviceConfig {

    /** When set, each print job feeds its own lines after printing and eject does nothing. */
    public static boolean needsFeed;

    private DeviceConfig() {
    }
}
