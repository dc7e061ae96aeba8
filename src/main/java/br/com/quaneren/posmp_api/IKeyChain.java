/*
 * Adds nothing to IInterface but a type: Stub.asInterface maps an IBinder to a local
 * implementation or to a Proxy whose asBinder returns the same binder.
 */
package br.com.quaneren.posmp_api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IKeyChain extends IInterface {
    abstract class Stub extends Binder implements IKeyChain {

        /**
         * Null stays null; a binder from another process has no local interface, so it always ends
         * up wrapped in a Proxy.
         */
        public static IKeyChain asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin =
                    obj.queryLocalInterface("com.brirara.apiservice.aidl.system.security.UKeyChain");
            if (iin != null && iin instanceof IKeyChain) {
                return (IKeyChain) iin;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements IKeyChain {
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
