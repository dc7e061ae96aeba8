/*
 * Binder interface that declares no calls; Stub.asInterface maps an IBinder to a same-process
 * implementation or to a Proxy keeping the binder.
 */
package br.com.quaneren.posmp_api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IPinpad extends IInterface {
    abstract class Stub extends Binder implements IPinpad {

        /**
         * Null gives null; otherwise the local object is returned when queryLocalInterface finds
         * one of this type, and a new Proxy when it does not.
         */
        public static IPinpad asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin =
                    obj.queryLocalInterface("com.brirara.apiservice.aidl.pinpad.UPinpad");
            if (iin != null && iin instanceof IPinpad) {
                return (IPinpad) iin;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements IPinpad {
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
