/*
 * Binder-backed interface with no calls besides asBinder; its Stub converts an IBinder into it,
 * preferring a local object over a Proxy.
 */
package br.com.quaneren.posmp_api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ICCpuReader extends IInterface {
    abstract class Stub extends Binder implements ICCpuReader {
        /**
         * Null maps to null; a same-process object registered under the descriptor and of this
         * type is returned as is, and any other binder gets a new Proxy.
         */
        public static ICCpuReader asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.brirara.apiservice.aidl.icreader.UICCpuReader");
            if (iin != null && iin instanceof ICCpuReader) {
                return (ICCpuReader) iin;
            }
            return new Proxy(obj);
        }
        private static class Proxy implements ICCpuReader {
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
