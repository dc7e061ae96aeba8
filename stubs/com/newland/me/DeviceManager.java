/*
 * Stand-in for the Newland ME SDK's device manager (N910 terminals): after init and connect it
 * gives a device whose printer module logs what it is given.
 */
package com.newland.me;

import android.content.Context;

import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.Device;
import com.newland.mtype.ModuleType;
import com.newland.mtype.Module;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtypex.nseries3.NS3ConnParams;

public class DeviceManager {
    private String driverName;
    private DeviceEventListener<ConnectionCloseEvent> closeListener;
    private Device device;

    public void init(Context context, String driverName, NS3ConnParams params,
                     DeviceEventListener<ConnectionCloseEvent> closeListener) {
        this.driverName = driverName;
        this.closeListener = closeListener;
    }

    public void connect() throws Exception {
        if (driverName == null) {
            throw new IllegalStateException("DeviceManager.init was not called");
        }
        final Printer printer = new Printer();
        device = new Device() {
            @Override
            public Module getStandardModule(ModuleType type) {
                return type == ModuleType.COMMON_PRINTER ? printer : null;
            }
        };
    }

    /** Null until connect has succeeded. */
    public Device getDevice() {
        return device;
    }
}
