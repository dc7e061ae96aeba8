/*
 * Gives an IBinder a type without adding calls; Stub.asInterface prefers an in-process
 * implementation and falls back to a Proxy around the binder.
 */
package br.com.quaneren.posmp_api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ILkiTool extends IInterface {
    abstract class Stub extends Binder implements ILkiTool {
        /**
         * Returns null only for a null binder; every non-null binder yields either the matching
         * local object or a Proxy.
         */
        public static ILkiTool asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin =
                    obj.queryLocalInterface("com.brirara.apiservice.aidl.lki.ULKITool");
            if (iin != null && iin instanceof ILkiTool) {
                return (ILkiTool) iin;
            }
            return new Proxy(obj);
        }
        private static class Proxy implements ILkiTool {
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
