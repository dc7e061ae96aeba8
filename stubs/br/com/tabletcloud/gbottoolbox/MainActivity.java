/*
 * Stand-in for the main screen of the GBot terminals' toolbox app (another app on the device, started
 * by its action br.com.tabletcloud.gbottoolbox.MainActivity), which the home menu's "Reiniciar
 * terminal" starts with the extra Reboot=RebootNow. It logs the request and answers RESULT_OK for a
 * reboot, RESULT_CANCELED for anything else; no terminal is rebooted here.
 */
package br.com.tabletcloud.gbottoolbox;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class MainActivity extends Activity {

    public static final String ACTION = "br.com.tabletcloud.gbottoolbox.MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pedido = getIntent().getStringExtra("Reboot");
        Log.i("GBotToolBox", "Reboot: " + pedido);
        setResult("RebootNow".equals(pedido) ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
