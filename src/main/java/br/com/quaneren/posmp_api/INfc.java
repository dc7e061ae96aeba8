/*
 * Binder type without calls of its own; Stub.asInterface turns an IBinder into a local
 * implementation or a Proxy that holds it.
 */
package br.com.quaneren.posmp_api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface INfc extends IInterface {
    abstract class Stub extends Binder implements INfc {
        /**
         * Null returns null; a same-process object under the descriptor is reused, and anything
         * else is wrapped anew.
         */
        public static INfc asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin =
                    obj.queryLocalInterface("com.brirara.apiservice.aidl.system.nfc.UNfc");
            if (iin != null && iin instanceof INfc) {
                return (INfc) iin;
            }
            return new Proxy(obj);
        }
        private static class Proxy implements INfc {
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
