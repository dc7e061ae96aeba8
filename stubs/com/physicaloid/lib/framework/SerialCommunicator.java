/*
 * Stand-in for SerialCommunicator of the Physicaloid USB serial library (which no registry serves):
 * the base of its serial drivers, which its one user only chooses and hands back.
 */
package com.physicaloid.lib.framework;

import android.content.Context;

public abstract class SerialCommunicator {
    protected final Context mContext;

    public SerialCommunicator(Context context) {
        mContext = context;
    }
}
