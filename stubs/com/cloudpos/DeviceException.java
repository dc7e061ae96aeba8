/*
 * Stand-in for the POS terminal SDK's device exception (com.cloudpos.DeviceException).
 */
package com.cloudpos;

public class DeviceException extends Exception {
    public DeviceException(String message) {
        super(message);
    }
}
