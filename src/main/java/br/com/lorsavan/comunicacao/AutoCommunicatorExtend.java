/*
 * Picks the serial driver for attached USB devices. It returns a CP210x UART only for a device
 * whose vendor ID is the CP210x ID and whose product ID is 0xEA60. Any other case falls back to a
 * CDC-ACM UART.
 */
package br.com.lorsavan.comunicacao;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.physicaloid.lib.UsbVidList;
import com.physicaloid.lib.framework.AutoCommunicator;
import com.physicaloid.lib.framework.SerialCommunicator;
import com.physicaloid.lib.usb.UsbAccessor;
import com.physicaloid.lib.usb.driver.uart.UartCdcAcm;
import com.physicaloid.lib.usb.driver.uart.UartCp210x;

public class AutoCommunicatorExtend extends AutoCommunicator {

	@Override
	public SerialCommunicator getSerialCommunicator(Context context) {
		final UsbAccessor usbAccess = UsbAccessor.INSTANCE;
		// The accessor must be initialised with the context before manager() is used to list
		// devices.
		usbAccess.init(context);
		
		for(final UsbDevice device: usbAccess.manager().getDeviceList().values()) {
			final int VID = device.getVendorId();
			final int PID = device.getProductId();
			
			// A listed vendor alone does not select a driver: only the CP210x vendor with product
			// 0xEA60 returns early, and every other match keeps scanning.
			for(final UsbVidList usbVid : UsbVidList.values()) {
				if (VID == usbVid.getVid()) {
					if (VID == UsbVidList.CP210X.getVid()) {
						if (PID == 0xEA60) {
							return new UartCp210x(context);
						}
					}
				}				
			}

		}

		// Reached when no device matches, including an empty device list.
		return new UartCdcAcm(context);
	}
}
