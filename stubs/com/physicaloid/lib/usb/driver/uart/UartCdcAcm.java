/*
 * Stand-in for UartCdcAcm of the Physicaloid USB serial library (which no registry serves): the
 * driver of USB CDC ACM serial devices.
 */
package com.physicaloid.lib.usb.driver.uart;

import android.content.Context;

import com.physicaloid.lib.framework.SerialCommunicator;

public class UartCdcAcm extends SerialCommunicator {

    public UartCdcAcm(Context context) {
        super(context);
    }
}
