/*
 * Interface over a binder with no methods beyond asBinder; Stub.asInterface hands back a local
 * implementation when present, else a Proxy holding the binder.
 */
package br.com.quaneren.posmp_api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IInputManager extends IInterface {
    abstract class Stub extends Binder implements IInputManager {
        /**
         * Checks null first, then asks the binder for a local object under the descriptor; only a
         * local object implementing this type skips the Proxy.
         */
        public static IInputManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin =
                    obj.queryLocalInterface("com.brirara.apiservice.aidl.system.input.UInputManager");
            if (iin != null && iin instanceof IInputManager) {
                return (IInputManager) iin;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements IInputManager {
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
