package br.com.quaneren.posmp_api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IPrinter2 extends IInterface {
    abstract class Stub extends Binder implements IPrinter2 {

        /**
         * Returns null for a null binder, a matching local object directly, and a Proxy wrapper
         * otherwise.
         */
        public static IPrinter2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // The descriptor must match the remote one exactly.
            IInterface iin =
                    obj.queryLocalInterface("com.brirara.apiservice.aidl.printer.UPrinter");
            if (iin != null && iin instanceof IPrinter2) {
                return (IPrinter2) iin;
            }
            return new Proxy(obj);
        }

        /**
         * Only wraps the binder and returns it from asBinder.
         */
        private static class Proxy implements IPrinter2 {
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
