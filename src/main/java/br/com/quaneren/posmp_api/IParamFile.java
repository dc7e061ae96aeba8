/*
 * Only asBinder is defined; Stub.asInterface gives callers this type for an IBinder, either as the
 * local implementation or as a Proxy wrapping it.
 */
package br.com.quaneren.posmp_api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IParamFile extends IInterface {
    abstract class Stub extends Binder implements IParamFile {

        /**
         * The instanceof test keeps a local object that is registered under the descriptor but is
         * of another type from being cast; such a binder gets a Proxy instead.
         */
        public static IParamFile asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin =
                    obj.queryLocalInterface("com.brirara.apiservice.aidl.paramfile.UParamFile");
            if (iin != null && iin instanceof IParamFile) {
                return (IParamFile) iin;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements IParamFile {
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
