/*
 * On a broadcast, decides by terminal type whether to open ActivityMain. The checks run in order,
 * and each is wrapped so that an exception in it is ignored and the next check runs. The first
 * Utils terminal check starts the activity on boot-completed and returns. A "MOBILE" device type
 * returns. The second terminal check returns. Finally, the activity starts on boot-completed when
 * the last Utils check is false.
 */
package br.com.lorsavan.tabvarejo.acessorios;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import br.com.lorsavan.tabvarejo.ActivityMain;

public class BootReciever extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {

            try {

                if(Utils.isIngenicoTerminal()) {

                    if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {

                        Intent i = new Intent(context, ActivityMain.class);
                        // Needed because a receiver's context is not an Activity, so the start
                        // requires a new task.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);

                        Log.d("OnReceive", "This isn't a Belvino Terminal");
                    }
                    // For this terminal type it returns whatever the action is, so the later
                    // checks never run.
                    return;

                } else {

                    Log.d("OnReceive", "This is not a Ingenico Terminal");

                }
            } catch (Exception e){}

            try {
                String tipo = Utils.DeviceType(context);
                if (tipo.toUpperCase().equals("MOBILE")) {

                    Log.d("OnReceive", "This is a Mobile Device");
                    return;
                }else{

                    Log.d("OnReceive", "This is a Tablet Device");
                }

            } catch (Exception e){}

            try {

                if (Utils.isCarbonTerminal()) {

                    Log.d("OnReceive", "This is a Carbon Device");
                    return;

                } else {

                    Log.d("OnReceive", "This isnt a Carbon Device");

                }
            } catch (Exception e){}

            // Not wrapped in try, so an exception here escapes onReceive.
            if (!Utils.isBelvinoTerminal()) {

                if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {


                    Intent i = new Intent(context, ActivityMain.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);

                    Log.d("OnReceive", "This is not a Belvino Terminal");

                }
            } else{

                Log.d("OnReceive", "This is a Belvino Terminal");
            }
        }
 }
