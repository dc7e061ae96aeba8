/*
 * Maps (product name, manufacturer id) pairs to USB serial driver classes. It is filled directly
 * or by reflectively reading each driver's static getSupportedDevices map, then queried by exact
 * pair.
 */
package com.alvonia.libgermfe.serial;

import android.util.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProbeTable {

    /**
     * Both strings of a pair must match for a lookup; insertion order is kept, and adding an
     * existing pair replaces its driver.
     */
    private final Map<Pair<String,String>, Class<? extends UsbSerialDriver>> mProbeTable =
            new LinkedHashMap<Pair<String,String>, Class<? extends UsbSerialDriver>>();

    public ProbeTable() {
    }

    public ProbeTable addProduct(String productName,String ManufactorId,Class<? extends UsbSerialDriver> driver) {
        mProbeTable.put(Pair.create(productName,ManufactorId),driver);
        return this;
    }

    ProbeTable addDriver(Class<? extends UsbSerialDriver> driverClass) {
        Method method;
        try {
            // getSupportedDevices must be public and static, since it is invoked with a null
            // receiver, and must return product name to manufacturer id; any lookup or call
            // failure is rethrown unchecked.
            method = driverClass.getMethod("getSupportedDevices");
        } catch (SecurityException | NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
        Map<String, String> devices = null;
        try {
            devices = (Map<String, String>)method.invoke(null);
        } catch (IllegalArgumentException | IllegalAccessException
                | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
        for (Map.Entry<String, String> entry : devices.entrySet()) {
            String productName = entry.getKey().toString();
            String ManufactorId = entry.getValue();
            addProduct(productName,ManufactorId,driverClass);
        }
        return this;
    }

    public Class<? extends UsbSerialDriver> findDriver(String ProductName,String ManufactorId) {

        Pair<String,String> searchyPair = Pair.create(ProductName,ManufactorId);
        // Returns null when no driver was registered for that exact pair.
        return mProbeTable.get(searchyPair);
    }
}
