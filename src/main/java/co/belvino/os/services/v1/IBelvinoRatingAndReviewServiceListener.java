/*
 * Callback contract for reporting back to a client, which implements Stub and passes it as a
 * binder, for example as the listener of IBelvinoRatingAndReviewService.collect. The sending side
 * reaches it through asInterface and gets a Proxy when the client is in another process. Each
 * callback carries only a request id string and is sent one-way, so the sender is not blocked by
 * the client's handler and gets no result from it.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBelvinoRatingAndReviewServiceListener extends IInterface {
    
    /**
     * The string is the only payload; a null request id is written and read back as null.
     */
    void onRatingCollected(String requestId) throws RemoteException;
    
    void onRatingCanceled(String requestId) throws RemoteException;
    
    public static abstract class Stub extends Binder implements IBelvinoRatingAndReviewServiceListener {
        private static final String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoRatingAndReviewServiceListener";
        
        /**
         * The codes must match between Proxy and onTransact; with them swapped, a collected report
         * would be handled as a cancellation.
         */
        static final int TRANSACTION_onRatingCollected = 1;
        static final int TRANSACTION_onRatingCanceled = 2;
        
        public Stub() {
            this.attachInterface(this,
                    "co.belvino.os.services.v1.IBelvinoRatingAndReviewServiceListener");
        }
        
        /**
         * Wraps any binder that is not a matching local object in a Proxy, so a callback to the
         * same process runs as a direct method call.
         */
        public static IBelvinoRatingAndReviewServiceListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(
                        "co.belvino.os.services.v1.IBelvinoRatingAndReviewServiceListener");
                return ((iin != null && iin
                        instanceof IBelvinoRatingAndReviewServiceListener)
                        ? (IBelvinoRatingAndReviewServiceListener) iin
                        : new IBelvinoRatingAndReviewServiceListener.Stub.Proxy(obj));
            }
        }
        
        public IBinder asBinder() {
            return this;
        }
        
        /**
         * Each handled case checks the token, reads the one string and calls the client's handler.
         * Nothing is written to reply because the sender uses the one-way flag.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString("co.belvino.os.services.v1.IBelvinoRatingAndReviewServiceListener");
                return true;
            case TRANSACTION_onRatingCollected:
                data.enforceInterface("co.belvino.os.services.v1.IBelvinoRatingAndReviewServiceListener");
                // Reading before dispatch matters: the parcel belongs to the transaction, so the
                // handler gets a String rather than the parcel.
                String collectedRequestId = data.readString();
                this.onRatingCollected(collectedRequestId);
                return true;
            case TRANSACTION_onRatingCanceled:
                data.enforceInterface("co.belvino.os.services.v1.IBelvinoRatingAndReviewServiceListener");
                String canceledRequestId = data.readString();
                this.onRatingCanceled(canceledRequestId);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }
        
        /**
         * Holds only the remote binder; each callback becomes one transaction on it.
         */
        private static class Proxy implements IBelvinoRatingAndReviewServiceListener {
            private IBinder mRemote;
            
            Proxy(IBinder remote) {
                this.mRemote = remote;
            }
            
            public IBinder asBinder() {
                return this.mRemote;
            }
            
            public String getInterfaceDescriptor() {
                return "co.belvino.os.services.v1.IBelvinoRatingAndReviewServiceListener";
            }
            
            public void onRatingCollected(String requestId) throws RemoteException {
                // Obtains a pooled parcel and recycles it in finally, so an exception from
                // transact does not leak it.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoRatingAndReviewServiceListener");
                    _data.writeString(requestId);
                    // Flag 1 makes the call one-way, so the sender does not wait for the client's
                    // handler to finish; a dead client binder can still make this throw
                    // RemoteException.
                    this.mRemote.transact(IBelvinoRatingAndReviewServiceListener.Stub.TRANSACTION_onRatingCollected, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }
            
            public void onRatingCanceled(String requestId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("co.belvino.os.services.v1.IBelvinoRatingAndReviewServiceListener");
                    _data.writeString(requestId);
                    this.mRemote.transact(IBelvinoRatingAndReviewServiceListener.Stub.TRANSACTION_onRatingCanceled, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
