/*
 * Interface for a service binder with nothing but asBinder; Stub.asInterface supplies a local
 * implementation when one is registered, else a Proxy.
 */
package br.com.quaneren.posmp_api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface INetWorkManager extends IInterface {
    abstract class Stub extends Binder implements INetWorkManager {

        /**
         * Calls on a local result run directly in this process; a Proxy result only exposes the
         * binder, since the interface declares no other methods.
         */
        public static INetWorkManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin =
                    obj.queryLocalInterface("com.brirara.apiservice.aidl.networkmanager.UNetWorkManager");
            if (iin != null && iin instanceof INetWorkManager) {
                return (INetWorkManager) iin;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements INetWorkManager {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

        }
    }
}
