/*
 * Keeps the binder that a bound service hands over in onServiceConnected so other code can fetch
 * it through getIBinder; the field is volatile so that reads from other threads see it.
 */
package com.drabelia.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class CashDrawerConnection implements ServiceConnection
{
    private volatile IBinder iBinder;

    public IBinder getIBinder()
    {
        return iBinder;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        iBinder = service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
