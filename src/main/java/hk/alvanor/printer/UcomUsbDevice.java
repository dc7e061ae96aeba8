package hk.alvanor.printer;

/**
 * One USB device as getUsbDeviceList reports it: a printer type name (by Vendor ID) and the
 * device name used to open it.
 */
public class UcomUsbDevice {
	public final String deviceTypeName;
	public final String deviceName;

	public UcomUsbDevice(String deviceTypeName, String deviceName) {
		this.deviceTypeName = deviceTypeName;
		this.deviceName = deviceName;
	}
}
