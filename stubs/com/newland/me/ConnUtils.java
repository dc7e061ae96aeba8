/*
 * Stand-in for the Newland ME SDK's connection helper (a vendor jar that no registry serves): it
 * hands out the process's one device manager.
 */
package com.newland.me;

public class ConnUtils {
    private static DeviceManager deviceManager;

    public static synchronized DeviceManager getDeviceManager() {
        if (deviceManager == null) {
            deviceManager = new DeviceManager();
        }
        return deviceManager;
    }
}
