/*
 * Stand-in for AutoCommunicator of the Physicaloid USB serial library (which no registry serves):
 * picks the serial driver for the attached USB device; its one user supplies the choice.
 */
package com.physicaloid.lib.framework;

import android.content.Context;

public abstract class AutoCommunicator {

    public abstract SerialCommunicator getSerialCommunicator(Context context);
}
