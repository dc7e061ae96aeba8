/*
 * Stand-in for the device store app's status receiver (br.com.marketPlace.Receivers.AppStatusReceiver,
 * in the store's package), to which posmp_api's AppStatusUtils sends the app's status. It logs and
 * keeps the status it was given and replies to the result receiver the request names, as the store
 * does for a terminal it does not know: with an error, since no terminal is registered in a store here.
 */
package br.com.marketPlace.Receivers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AppStatusReceiver extends BroadcastReceiver {

    public static final String ACTION_UPDATE_STATUS = "br.com.marketPlace.Receivers.AppStatusReceiver.action.UPDATE_STATUS";
    private static final String EXTRA = "br.com.marketPlace.Receivers.AppStatusReceiver.extra.";
    public static final String TERMINAL_NAO_REGISTRADO = "Terminal não registrado na loja";

    private static String ultimoStatus;
    private static int recebidos;

    /** "package: status" of the last status received, null before any. */
    public static synchronized String ultimoStatus() {
        return ultimoStatus;
    }

    /** How many statuses were received. */
    public static synchronized int recebidos() {
        return recebidos;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_UPDATE_STATUS.equals(intent.getAction())) {
            return;
        }
        synchronized (AppStatusReceiver.class) {
            ultimoStatus = intent.getStringExtra(EXTRA + "PACKAGE_NAME") + ": " + intent.getStringExtra(EXTRA + "STATUS");
            recebidos++;
        }
        Log.i("AppStatusReceiver", "status " + ultimoStatus);
        ComponentName resposta = intent.getParcelableExtra(EXTRA + "RESULT_RECEIVER");
        if (resposta != null) {
            context.sendBroadcast(new Intent().setComponent(resposta).putExtra(EXTRA + "ERROR", TERMINAL_NAO_REGISTRADO));
        }
    }
}
