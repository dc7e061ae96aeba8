package jalrarix.sdk4.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Callback the base service calls with the barcode decoder's results. Core only hands it to the service, so no
 * method of it is called here.
 */
public interface IDecodeCallback extends IInterface {

    abstract class Stub extends Binder implements IDecodeCallback {
        private static final String DESCRIPTOR = "jalrarix.sdk4.base.IDecodeCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDecodeCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IDecodeCallback) {
                return (IDecodeCallback) iin;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IDecodeCallback {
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
