/*
 * Typed wrapper for a service binder that exposes only asBinder; Stub.asInterface chooses between
 * a local implementation and a Proxy.
 */
package br.com.quaneren.posmp_api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IInnerScanner extends IInterface {

    abstract class Stub extends Binder implements IInnerScanner {

        /**
         * Returns null for null input, the local object when the descriptor lookup finds one of
         * this type, and otherwise a fresh Proxy on each call, so two calls on one binder give two
         * distinct proxies.
         */
        public static IInnerScanner asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin =
                    obj.queryLocalInterface("com.brirara.apiservice.aidl.innerscanner.UInnerScanner");
            if (iin != null && iin instanceof IInnerScanner) {
                return (IInnerScanner) iin;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements IInnerScanner {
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
