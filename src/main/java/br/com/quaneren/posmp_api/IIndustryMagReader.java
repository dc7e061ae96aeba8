/*
 * Declares no remote calls of its own; Stub.asInterface yields either an in-process implementation
 * or a Proxy that only stores and returns the binder.
 */
package br.com.quaneren.posmp_api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IIndustryMagReader extends IInterface {
    abstract class Stub extends Binder implements IIndustryMagReader {
        /**
         * A null binder yields null. queryLocalInterface finds an object only when the
         * implementation lives in this process, and the cast happens only if it implements this
         * type.
         */
        public static IIndustryMagReader asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin =
                    obj.queryLocalInterface("com.brirara.apiservice.aidl.magreader.industry.UIndustryMagReader");
            if (iin != null && iin instanceof IIndustryMagReader) {
                return (IIndustryMagReader) iin;
            }
            return new Proxy(obj);
        }
        private static class Proxy implements IIndustryMagReader {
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
