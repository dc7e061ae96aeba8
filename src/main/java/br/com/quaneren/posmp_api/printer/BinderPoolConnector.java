/*
 * Binds to a remote binder pool service and exposes its queryBinder as a lazily created singleton.
 * The constructor calls connectService, which starts the bind and then blocks on a latch. It stays
 * blocked until onServiceConnected stores the pool in the static binderPool and counts the latch
 * down. A death recipient linked to the pool's binder clears binderPool and binds again, and
 * getInstance builds a fresh connector whenever binderPool is null.
 */
package br.com.quaneren.posmp_api.printer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

/**
 * Connects to the jalrarix binder pool service and hands out binders by code.
 */
public class BinderPoolConnector {

    public static final int NO_VALUE = -1;
    private CountDownLatch connectLatch;
    private Context context;
    private static final String LOG_TAG = "BaseBinder";
    private static BinderPoolConnector instance;
    /**
     * Static, so every instance shares it; null means no live connection, which is what
     * getInstance and queryBinder test.
     */
    private static BinderPool binderPool;
    protected boolean connected = false;

    private BinderPoolConnector(Context context) {
        this.context = context;
        binderPool = null;
        connectService();
    }

    public BinderPoolConnector() {
    }

    // Faz o bind no serviço e bloqueia até a conexão ser estabelecida.
    private synchronized void connectService() {
        // Each attempt gets a new latch, so a reconnect after binder death waits again instead of
        // passing straight through an already-opened latch.
        connectLatch = new CountDownLatch(1);
        Intent intent = new Intent("jalrarix.sdk4.base.service.BinderPoolService");
        intent.setPackage("jalrarix.sdk4.base");
        context.bindService(intent, connection,
                Context.BIND_AUTO_CREATE);
        Log.e(LOG_TAG, "mBinderPoolConnection connectBinderPoolService start 1 --->>>");
        try {
            Log.e(LOG_TAG, "mBinderPoolConnection connectBinderPoolService start 2 --->>>");
            // Blocks until onServiceConnected counts down. Android delivers that callback on the
            // main thread, so this must be reached from another thread. An interrupt ends the wait
            // with no pool set.
            connectLatch.await();
            Log.e(LOG_TAG, "mBinderPoolConnection connectBinderPoolService start 3 --->>>");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    protected static BinderPoolConnector getInstance(Context context) {

        // Checked both outside and inside the lock, so concurrent callers with no pool create only
        // one connector.
        if (binderPool == null) {
            synchronized (BinderPoolConnector.class) {
                if (binderPool == null) {
                    if (instance != null) {
                        // Drops the old binding and releases any thread still blocked in that
                        // connector's await before the connector is replaced.
                        instance.context.unbindService(instance.connection);
                        instance.connectLatch.countDown();
                    }
                    instance = new BinderPoolConnector(context);
                }

            }
        }
        return instance;
    }

    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e(LOG_TAG, "mBinderPoolConnection onServiceConnected start 1 --->>>");
            binderPool = BinderPool.Stub.asInterface(service);
            Log.e(LOG_TAG, "mBinderPoolConnection onServiceConnected start 2 --->>>");
            try {
                Log.e(LOG_TAG, "mBinderPoolConnection onServiceConnected start 3 --->>>");
                // Links the death recipient so a dead service triggers a reconnect; if linking
                // fails, the pool is still kept and the latch released.
                binderPool.asBinder().linkToDeath(deathRecipient, 0);
                Log.e(LOG_TAG, "mBinderPoolConnection onServiceConnected start 4 --->>>");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            connectLatch.countDown();
            connected = true;
        }
    };


    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {

        @Override
        public void binderDied() {
            binderPool.asBinder().unlinkToDeath(deathRecipient, 0);
            binderPool = null;
            // Runs on the thread that delivered the death notice and blocks it until the new
            // connection arrives.
            connectService();
        }
    };

    protected IBinder queryBinder(int binderCode) {
        BinderPool pool = binderPool;
        if (pool != null) {
            IBinder binder;
            try {
                binder = pool.queryBinder(binderCode);
                return binder;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Returns null when there is no pool or the remote call fails, so callers must handle a
        // missing binder.
        return null;
    }
}
