package jalrarix.sdk4.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Callback the base service calls when a speech request ends. Core only hands it to the service, so no
 * method of it is called here.
 */
public interface ICommonCallback extends IInterface {

    abstract class Stub extends Binder implements ICommonCallback {
        private static final String DESCRIPTOR = "jalrarix.sdk4.base.ICommonCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICommonCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ICommonCallback) {
                return (ICommonCallback) iin;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ICommonCallback {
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
