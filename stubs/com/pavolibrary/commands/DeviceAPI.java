/*
 * Stand-in for the customer display vendor's device handle (com.pavolibrary.commands.DeviceAPI):
 * holds the Context only.
 */
package com.pavolibrary.commands;

import android.content.Context;

public class DeviceAPI {
    private final Context context;

    public DeviceAPI(Context context) {
        this.context = context;
    }
}
