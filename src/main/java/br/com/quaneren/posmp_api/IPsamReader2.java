/*
 * Declares nothing beyond asBinder; Stub.asInterface turns an IBinder into a local implementation
 * found under the descriptor or into a Proxy around it.
 */
package br.com.quaneren.posmp_api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IPsamReader2 extends IInterface {
    abstract class Stub extends Binder implements IPsamReader2 {
        /**
         * Returns null only for null input; each non-local binder gets its own new Proxy, which
         * just returns the binder from asBinder.
         */
        public static IPsamReader2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin =
                    obj.queryLocalInterface("com.brirara.apiservice.aidl.icreader.UPSamReader");
            if (iin != null && iin instanceof IPsamReader2) {
                return (IPsamReader2) iin;
            }
            return new Proxy(obj);
        }
        private static class Proxy implements IPsamReader2 {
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
