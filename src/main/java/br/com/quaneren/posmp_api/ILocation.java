/*
 * Type for a remote binder that defines only asBinder; Stub.asInterface returns a local object
 * found under its descriptor or wraps the binder in a Proxy.
 */
package br.com.quaneren.posmp_api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ILocation extends IInterface {

    abstract class Stub extends Binder implements ILocation {

        /**
         * The Proxy is not cached, so each call with a non-local binder builds a new wrapper over
         * the same binder.
         */
        public static ILocation asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin =
                    obj.queryLocalInterface("com.brirara.apiservice.aidl.system.location.ULocation");
            if (iin != null && iin instanceof ILocation) {
                return (ILocation) iin;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements ILocation {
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
