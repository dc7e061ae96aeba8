/*
 * Stand-in for the Newland ME SDK's device event listener.
 */
package com.newland.mtype.event;

import android.os.Handler;

public interface DeviceEventListener<T> {
    void onEvent(T event, Handler handler);
}
