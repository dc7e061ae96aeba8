/*
 * Stand-in for SubLcdUtils2 of the customer display service (com.xcheng.sublcdservice, a vendor
 * service that no registry serves), with only the calls SubLcdHelper makes. Start connects to the
 * stand-in at once; what is sent to the display is logged. There is no display to answer, so a read
 * brings no reply.
 */
package com.xcheng.sublcdservice;

import android.content.Context;
import android.util.Log;

public class SubLcdUtils2 {
    private static final String TAG = "SubLcdUtils2";

    /** A reply of the display: the command it answers and its data. */
    public static class SubLcdReceiveData {
        public int cmd;
        public String data;
    }

    public interface SubLcdUtilsListener {
        void onServiceConnected();

        void onReplyData(SubLcdReceiveData receiveData);
    }

    private final Context context;
    private final SubLcdUtilsListener listener;
    private boolean started;

    public SubLcdUtils2(Context context, SubLcdUtilsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void doSubLcdStart() {
        if (!started) {
            started = true;
            Log.i(TAG, "start for " + context.getPackageName());
            listener.onServiceConnected();
        }
    }

    public void doSubLcdStop() {
        started = false;
        Log.i(TAG, "stop");
    }

    public void doReadDataPackage() {
        Log.i(TAG, "read: no display, no reply");
    }

    public void doSendDataToSubLcd(byte cmd, byte[] data) {
        Log.i(TAG, (started ? "send cmd " : "not started, dropped cmd ") + cmd + ", "
                + (data == null ? 0 : data.length) + " bytes");
    }

    public void doSendDataToUpgradeSubLcd(byte cmd, String fileName) {
        Log.i(TAG, (started ? "upgrade cmd " : "not started, dropped upgrade cmd ") + cmd + " from " + fileName);
    }
}
