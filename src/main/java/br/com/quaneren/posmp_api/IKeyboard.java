/*
 * Binder interface whose only method is asBinder; Stub.asInterface turns an IBinder into either a
 * same-process object or a Proxy.
 */
package br.com.quaneren.posmp_api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IKeyboard extends IInterface {

    abstract class Stub extends Binder implements IKeyboard {
        /**
         * Lookup order: null check, then the descriptor lookup for a local object, and a Proxy
         * only as the last resort.
         */
        public static IKeyboard asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin =
                    obj.queryLocalInterface("com.brirara.apiservice.aidl.system.keyboard.UKeyboard");
            if (iin != null && iin instanceof IKeyboard) {
                return (IKeyboard) iin;
            }
            return new Proxy(obj);
        }
        private static class Proxy implements IKeyboard {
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
