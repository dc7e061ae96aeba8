/*
 * Typed handle for a remote binder with only asBinder; Stub.asInterface prefers an in-process
 * implementation and otherwise wraps the binder in a Proxy.
 */
package br.com.quaneren.posmp_api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IProcess extends IInterface {

    abstract class Stub extends Binder implements IProcess {
        /**
         * Null maps to null; a binder from another process has no local interface, so it is always
         * wrapped.
         */
        public static IProcess asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin =
                    obj.queryLocalInterface("com.brirara.apiservice.aidl.system.process.UProcess");
            if (iin != null && iin instanceof IProcess) {
                return (IProcess) iin;
            }
            return new Proxy(obj);
        }
        private static class Proxy implements IProcess {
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
