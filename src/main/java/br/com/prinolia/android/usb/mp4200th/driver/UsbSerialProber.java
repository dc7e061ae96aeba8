package br.com.prinolia.android.usb.mp4200th.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the attached USB devices that a driver of the probe table serves (matched by vendor and
 * product id) and makes that driver for each.
 */
public class UsbSerialProber {

    private final Map<Pair<Integer, Integer>, Class<? extends UsbSerialDriver>> mProbeTable;

    private UsbSerialProber(Map<Pair<Integer, Integer>, Class<? extends UsbSerialDriver>> probeTable) {
        mProbeTable = probeTable;
    }

    /** The default table is empty: this copy of the library ships no driver class. */
    public static UsbSerialProber getDefaultProber() {
        return new UsbSerialProber(new LinkedHashMap<Pair<Integer, Integer>, Class<? extends UsbSerialDriver>>());
    }

    public List<UsbSerialDriver> findAllDrivers(final UsbManager usbManager) {
        final List<UsbSerialDriver> result = new ArrayList<UsbSerialDriver>();
        for (final UsbDevice device : usbManager.getDeviceList().values()) {
            Class<? extends UsbSerialDriver> driverClass =
                    mProbeTable.get(Pair.create(device.getVendorId(), device.getProductId()));
            if (driverClass == null) {
                continue;
            }
            try {
                result.add(driverClass.getConstructor(UsbDevice.class).newInstance(device));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        return result;
    }
}
