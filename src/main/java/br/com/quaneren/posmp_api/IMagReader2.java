/*
 * Binder-backed type with asBinder as its only method; Stub.asInterface resolves an IBinder to a
 * same-process implementation or to a Proxy.
 */
package br.com.quaneren.posmp_api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IMagReader2 extends IInterface {
    abstract class Stub extends Binder implements IMagReader2 {

        /**
         * A null binder gives null; a local object is used only if queryLocalInterface finds it
         * under the descriptor and it implements this interface, otherwise a Proxy is made.
         */
        public static IMagReader2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin =
                    obj.queryLocalInterface("com.brirara.apiservice.aidl.magreader.UMagReader");
            if (iin != null && iin instanceof IMagReader2) {
                return (IMagReader2) iin;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements IMagReader2 {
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
