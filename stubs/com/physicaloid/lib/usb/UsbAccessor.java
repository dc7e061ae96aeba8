/*
 * Stand-in for UsbAccessor of the Physicaloid USB serial library (which no registry serves): the one
 * access to Android's USB host API (UsbManager), which under Robolectric lists no device.
 */
package com.physicaloid.lib.usb;

import android.content.Context;
import android.hardware.usb.UsbManager;

public enum UsbAccessor {
    INSTANCE;

    private UsbManager mManager;

    /** Must come before manager(). */
    public void init(Context context) {
        mManager = (UsbManager) context.getApplicationContext().getSystemService(Context.USB_SERVICE);
    }

    public UsbManager manager() {
        return mManager;
    }
}
