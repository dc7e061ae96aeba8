/*
 * Types a service binder without declaring calls; Stub.asInterface returns a local implementation
 * found by descriptor or a Proxy over the binder.
 */
package br.com.quaneren.posmp_api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IOnGuard extends IInterface {
    abstract class Stub extends Binder implements IOnGuard {
        /**
         * Skips the lookup for null and returns null; a non-null binder never produces null,
         * because the Proxy is the fallback.
         */
        public static IOnGuard asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin =
                    obj.queryLocalInterface("com.brirara.apiservice.aidl.onguard.UOnGuard");
            if (iin != null && iin instanceof IOnGuard) {
                return (IOnGuard) iin;
            }
            return new Proxy(obj);
        }
        private static class Proxy implements IOnGuard {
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
