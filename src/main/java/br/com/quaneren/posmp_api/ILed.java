/*
 * Binder interface with no calls of its own; Stub.asInterface returns a local implementation or a
 * Proxy that keeps the binder for asBinder.
 */
package br.com.quaneren.posmp_api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ILed extends IInterface {
    abstract class Stub extends Binder implements ILed {
        /**
         * Null in, null out; otherwise the descriptor lookup decides whether the caller gets the
         * local object or a new Proxy.
         */
        public static ILed asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin =
                    obj.queryLocalInterface("com.brirara.apiservice.aidl.led.ULed");
            if (iin != null && iin instanceof ILed) {
                return (ILed) iin;
            }
            return new Proxy(obj);
        }
        private static class Proxy implements ILed {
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
