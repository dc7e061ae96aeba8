/*
 * Stand-in for UartCp210x of the Physicaloid USB serial library (which no registry serves): the
 * driver of Silicon Labs CP210x USB serial adapters.
 */
package com.physicaloid.lib.usb.driver.uart;

import android.content.Context;

import com.physicaloid.lib.framework.SerialCommunicator;

public class UartCp210x extends SerialCommunicator {

    public UartCp210x(Context context) {
        super(context);
    }
}
