/*
 * Forwards broadcast results to a listener given at construction. onReceive reads the action and
 * the result, detail and data extras from the intent, logs them, and passes the action, result and
 * data on to the listener.
 */
package br.com.lorsavan.tabvarejo.android.cielo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MifareCieloBroadcastReceiver extends BroadcastReceiver {
    private MifareListener listener;

    public MifareCieloBroadcastReceiver(MifareListener listener){
        this.listener = listener;
    }
    /**
     * Leaves listener null, so each broadcast this instance receives is read but neither logged
     * nor forwarded.
     */
    public  MifareCieloBroadcastReceiver(){
    }

    public interface  MifareListener {
        void onMifareResult(String action, String resultCode, byte[] data);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String resultCode = intent.getStringExtra("result");
        String detail = intent.getStringExtra("detail");
        byte[] data = intent.getByteArrayExtra("data");

        // The detail extra is only logged. Any extra that the intent lacks reaches the listener as
        // null.
        if (listener != null) {
            Log.d("onMifareResult Cielo", "action " + action + " detail " + detail+" result "+resultCode+" byte[] data "+data);
            listener.onMifareResult(action, resultCode, data);
        }
    }
}
