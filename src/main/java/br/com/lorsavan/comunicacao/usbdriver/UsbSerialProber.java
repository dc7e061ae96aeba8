package br.com.lorsavan.comunicacao.usbdriver;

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

    /** The USB-serial converters of the scales: FTDI, Silicon Labs CP210x and Prolific PL2303. */
    public static UsbSerialProber getDefaultProber() {
        Map<Pair<Integer, Integer>, Class<? extends UsbSerialDriver>> tabela =
                new LinkedHashMap<Pair<Integer, Integer>, Class<? extends UsbSerialDriver>>();
        tabela.put(Pair.create(0x0403, 0x6001), FtdiSerialDriver.class);
        tabela.put(Pair.create(0x0403, 0x6015), FtdiSerialDriver.class);
        tabela.put(Pair.create(0x10C4, 0xEA60), Cp21xxSerialDriver.class);
        tabela.put(Pair.create(0x067B, 0x2303), ProlificSerialDriver.class);
        return new UsbSerialProber(tabela);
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
