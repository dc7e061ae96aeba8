/*
 * Defines a one-way Binder contract with two calls: collect, which carries an optional Payment, a
 * request id and a listener binder, and cancel, which carries only a request id. Proxy encodes
 * each call as the interface token followed by its arguments and sends it with the one-way flag
 * and no reply. Stub.onTransact decodes the same order and dispatches to the service's
 * implementation. Both calls carry the request id as a plain string, which is the same kind of
 * value the listener callbacks report back.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import co.belvino.os.model.Payment;

public interface IBelvinoRatingAndReviewService extends IInterface {
    
    /**
     * The payment may be null; it is sent behind an int presence marker and not as a bare
     * parcelable.
     */
    void collect(Payment payment, String requestId, IBelvinoRatingAndReviewServiceListener listener)
            throws RemoteException;
    
    /**
     * Carries no listener, so the caller gets nothing back from this call beyond a possible
     * RemoteException.
     */
    void cancel(String requestId) throws RemoteException;
    
    public static abstract class Stub extends Binder implements IBelvinoRatingAndReviewService {
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoRatingAndReviewService";
        /**
         * These codes are shared by Proxy and onTransact; changing one side alone routes a collect
         * to cancel or the reverse.
         */
        static final int TRANSACTION_collect = 1;
        static final int TRANSACTION_cancel = 2;
        
        public Stub() {
            this.attachInterface(this, "co.belvino.os.services.v1.IBelvinoRatingAndReviewService");
        }
        
        /**
         * Returns null for null, the local object when it lives in this process, and otherwise a
         * Proxy around the binder.
         */
        public static IBelvinoRatingAndReviewService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj
                        .queryLocalInterface("co.belvino.os.services.v1.IBelvinoRatingAndReviewService");
                return ((iin != null
                        && iin instanceof IBelvinoRatingAndReviewService)
                        ? (IBelvinoRatingAndReviewService) iin
                        : new Proxy(obj));
            }
        }
        
        public IBinder asBinder() {
            return this;
        }
        
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString("co.belvino.os.services.v1.IBelvinoRatingAndReviewService");
                return true;
            case TRANSACTION_collect:
                data.enforceInterface("co.belvino.os.services.v1.IBelvinoRatingAndReviewService");
                Payment payment;
                // Reads the presence marker Proxy writes: 0 means null, and any other value means
                // a Payment follows. Payment.CREATOR must read exactly what writeToParcel wrote,
                // or the requestId read after it starts at the wrong position.
                if (data.readInt() != 0) {
                    payment = Payment.CREATOR
                            .createFromParcel(data);
                } else {
                    payment = null;
                }
                String requestId = data.readString();
                // A missing listener binder comes through as null, so collect can be called with a
                // null listener.
                IBelvinoRatingAndReviewServiceListener listener = IBelvinoRatingAndReviewServiceListener.Stub
                        .asInterface(data.readStrongBinder());
                this.collect(payment, requestId, listener);
                return true;
            case TRANSACTION_cancel:
                data.enforceInterface("co.belvino.os.services.v1.IBelvinoRatingAndReviewService");
                String cancelRequestId = data.readString();
                this.cancel(cancelRequestId);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }
        
        private static class Proxy implements IBelvinoRatingAndReviewService {
            private IBinder mRemote;
            
            Proxy(IBinder remote) {
                this.mRemote = remote;
            }
            
            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }
            
            public String getInterfaceDescriptor() {
                return "co.belvino.os.services.v1.IBelvinoRatingAndReviewService";
            }
            
            @Override
            public void collect(Payment payment, String requestId,
                    IBelvinoRatingAndReviewServiceListener listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(
                            "co.belvino.os.services.v1.IBelvinoRatingAndReviewService");
                    // Writes 1 followed by the payment, or 0 alone; this is the pair Stub checks
                    // with readInt() != 0. The flags value 0 asks writeToParcel for a plain write.
                    if (payment != null) {
                        _data.writeInt(1);
                        payment.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(requestId);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // Sent one-way with flag 1 and no reply parcel, so this returns before the
                    // service starts collecting.
                    this.mRemote.transact(Stub.TRANSACTION_collect, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }
            
            @Override
            public void cancel(String requestId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(
                            "co.belvino.os.services.v1.IBelvinoRatingAndReviewService");
                    _data.writeString(requestId);
                    // Also one-way, so cancel returns at once; one-way calls through the same
                    // binder are delivered in the order they were sent, so it arrives after a
                    // collect sent earlier.
                    this.mRemote.transact(Stub.TRANSACTION_cancel, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
