/*
 * Defines no remote calls, only the binder typing: Stub.asInterface maps an IBinder to an
 * in-process implementation or to a Proxy that returns it from asBinder.
 */
package br.com.quaneren.posmp_api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IMifareKeyManager extends IInterface {
    abstract class Stub extends Binder implements IMifareKeyManager {
        /**
         * Null input returns null before any lookup; the descriptor lookup then picks the local
         * object, and a new Proxy covers all other binders.
         */
        public static IMifareKeyManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin =
                    obj.queryLocalInterface("com.brirara.apiservice.aidl.mifare.UMifareKeyManager");
            if (iin != null && iin instanceof IMifareKeyManager) {
                return (IMifareKeyManager) iin;
            }
            return new Proxy(obj);
        }
        private static class Proxy implements IMifareKeyManager {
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
