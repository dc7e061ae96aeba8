/*
 * Writes warning-level log lines under a fixed tag, including a one-line, tab-separated summary of
 * a USB device's name, vendor and product ids, and whether permission is held at the moment of the
 * call.
 */
package br.com.prinolia.android.usb.mp4200th.log;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

public class Logar {

	/**
	 * A public, mutable tag: changing it affects every later call on the same instance.
	 */
	public String TAG = "Prinolia_Android_USB_MP4200TH";
	
	public void writeLogar(String texto){
		Log.w(TAG, texto);
	}
	
	public void LogarDeviceInfo(int logid, UsbDevice device, UsbManager mUsbManager){
		// hasPermission is queried when this line is built, so the log shows permission status at
		// that moment.
		writeLogar("Log " + logid + "	" + "DeviceName: " + device.getDeviceName() + "	" + "VendorId: " + device.getVendorId() + "	" + "ProductId: " + device.getProductId() + "	" + "Permission: " + mUsbManager.hasPermission(device));
	}
}
