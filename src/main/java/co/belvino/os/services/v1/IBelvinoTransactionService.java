/*
 * Defines a Binder contract for card-transaction operations that a client calls in another
 * process. A client turns a service IBinder into this interface through Stub.asInterface. Across
 * processes it gets a Proxy, which writes an interface token and the arguments into a Parcel and
 * sends them one-way under a numeric code. On the service side, Stub.onTransact checks the token,
 * reads the fields back in the same order and calls the abstract method that a Stub subclass
 * implements. No call writes a reply parcel; outcomes return only through the listener binders
 * that most calls carry. Each Proxy method's write order must match its onTransact case's read
 * order exactly.
 */
package co.belvino.os.services.v1;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import co.belvino.api.model.AdjustTransactionRequest;
import co.belvino.api.model.BalanceInquiry;
import co.belvino.api.model.EMVData;
import co.belvino.api.model.Transaction;
import co.belvino.os.model.Payment;

/**
 * Every operation returns void and declares RemoteException, because across processes each one is
 * a single one-way Binder transaction.
 */
public interface IBelvinoTransactionService extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IBelvinoTransactionService {
        /**
         * Every Proxy call writes this string as its interface token, and each onTransact case
         * checks it with enforceInterface. The Stub constructor and asInterface also use it to
         * find a same-process implementation, so both sides must use the identical string.
         */
        private static final java.lang.String DESCRIPTOR = "co.belvino.os.services.v1.IBelvinoTransactionService";

        /**
         * Codes run from FIRST_CALL_TRANSACTION + 0 to + 11, and Proxy and Stub share these
         * constants. For example, an incoming FIRST_CALL_TRANSACTION + 9 is dispatched to
         * checkCard. The values must stay unique, and a client and service built with different
         * numbering would run the wrong method.
         */
        static final int TRANSACTION_createTransaction = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_processTransaction = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_voidTransaction = (IBinder.FIRST_CALL_TRANSACTION + 2);

        static final int TRANSACTION_captureTransaction = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_captureAllTransactions = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_updateTransaction = (IBinder.FIRST_CALL_TRANSACTION + 5);

        static final int TRANSACTION_reverseTransaction = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_getTransaction = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_saveTransaction = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_checkCard = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_captureEmvData = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_getBalanceInquiry = (IBinder.FIRST_CALL_TRANSACTION + 11);

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // hand back the object itself to callers in the same process, with no parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an co.belvino.os.services.v1.IBelvinoTransactionService
         * interface, generating a proxy if needed.
         */
        public static IBelvinoTransactionService asInterface(android.os.IBinder obj) {
            // A null binder, for example from a service that is not yet bound, yields null, so
            // callers must check the result before use.
            if ((obj == null)) {
                return null;
            }
            // When the binder belongs to this process, the local object is returned as is. Calls
            // through it are then ordinary method calls on the caller's thread, not one-way
            // transactions.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IBelvinoTransactionService))) {
                return ((IBelvinoTransactionService) iin);
            }
            // For a binder in another process, a new Proxy is created on each call; it holds the
            // binder and parcels every call.
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            // The service side returns itself as the binder, while Proxy.asBinder returns the
            // remote binder it wraps.
            return this;
        }

        @Override
        public boolean onTransact(
                int code,
                android.os.Parcel data,
                android.os.Parcel reply,
                int flags
        ) throws RemoteException {
            // Each case below first calls enforceInterface, which throws a SecurityException when
            // the caller's token differs from DESCRIPTOR. It then reads arguments in exactly the
            // order the matching Proxy method wrote them. Returning true reports the code as
            // handled; no case writes to reply except the descriptor query.
            String descriptor = DESCRIPTOR;
            switch (code) {
                // The framework sends this code to ask for the interface name. The request carries
                // no token, so the case skips enforceInterface and only writes the descriptor into
                // the reply.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_createTransaction: {
                    data.enforceInterface(descriptor);
                    Transaction transaction;
                    // A nullable parcelable arrives as an int flag followed by its fields only
                    // when the flag is nonzero. For a null transaction the Proxy writes just 0, so
                    // this case sets null and reads requestId next.
                    if ((0 != data.readInt())) {
                        transaction = Transaction.CREATOR.createFromParcel(data);
                    } else {
                        transaction = null;
                    }
                    java.lang.String requestId = data.readString();
                    // readStrongBinder returns null when the client passed no listener, and
                    // asInterface then gives a null callback to the implementation. Otherwise the
                    // callback is a proxy that calls back into the client process.
                    IBelvinoTransactionServiceListener callback = IBelvinoTransactionServiceListener.Stub.asInterface(data.readStrongBinder());
                    this.createTransaction(transaction, requestId, callback);
                    return true;
                }
                // The parcel layout is identical to createTransaction, so only the transaction
                // code decides which of the two methods runs.
                case TRANSACTION_processTransaction: {
                    data.enforceInterface(descriptor);
                    Transaction transaction;
                    if ((0 != data.readInt())) {
                        transaction = Transaction.CREATOR.createFromParcel(data);
                    } else {
                        transaction = null;
                    }
                    java.lang.String requestId = data.readString();
                    IBelvinoTransactionServiceListener callback = IBelvinoTransactionServiceListener.Stub.asInterface(data.readStrongBinder());
                    this.processTransaction(transaction, requestId, callback);
                    return true;
                }
                case TRANSACTION_voidTransaction: {
                    data.enforceInterface(descriptor);
                    // The transaction id is read before the EMVData flag, matching voidTransaction
                    // in the Proxy. Reading the flag first would treat string data as the flag.
                    java.lang.String transactionId = data.readString();
                    EMVData emvData;
                    if ((0 != data.readInt())) {
                        emvData = EMVData.CREATOR.createFromParcel(data);
                    } else {
                        emvData = null;
                    }
                    java.lang.String requestId = data.readString();
                    IBelvinoTransactionServiceListener callback = IBelvinoTransactionServiceListener.Stub.asInterface(data.readStrongBinder());
                    this.voidTransaction(transactionId, emvData, requestId, callback);
                    return true;
                }
                // Capture and update share one layout: id, flagged AdjustTransactionRequest,
                // request id and listener. Only the code separates them.
                case TRANSACTION_captureTransaction: {
                    data.enforceInterface(descriptor);
                    java.lang.String transactionId = data.readString();
                    AdjustTransactionRequest transactionRequest;
                    if ((0 != data.readInt())) {
                        transactionRequest = AdjustTransactionRequest.CREATOR.createFromParcel(data);
                    } else {
                        transactionRequest = null;
                    }
                    java.lang.String requestId = data.readString();
                    IBelvinoTransactionServiceListener callback = IBelvinoTransactionServiceListener.Stub.asInterface(data.readStrongBinder());
                    this.captureTransaction(transactionId, transactionRequest, requestId, callback);
                    return true;
                }
                case TRANSACTION_captureAllTransactions: {
                    data.enforceInterface(descriptor);
                    // Only a request id is sent and no listener, so the implementation has no
                    // callback through which to report the result of capturing all transactions.
                    java.lang.String requestId = data.readString();
                    this.captureAllTransactions(requestId);
                    return true;
                }
                case TRANSACTION_updateTransaction: {
                    data.enforceInterface(descriptor);
                    java.lang.String transactionId = data.readString();
                    AdjustTransactionRequest transactionRequest;
                    if ((0 != data.readInt())) {
                        transactionRequest = AdjustTransactionRequest.CREATOR.createFromParcel(data);
                    } else {
                        transactionRequest = null;
                    }
                    java.lang.String requestId = data.readString();
                    IBelvinoTransactionServiceListener callback = IBelvinoTransactionServiceListener.Stub.asInterface(data.readStrongBinder());
                    this.updateTransaction(transactionId, transactionRequest, requestId, callback);
                    return true;
                }
                case TRANSACTION_reverseTransaction: {
                    data.enforceInterface(descriptor);
                    // Both ids are strings, so swapping these two reads, or the two writes in the
                    // Proxy, would exchange the ids without any error.
                    java.lang.String originalRequestId = data.readString();
                    java.lang.String originalTransactionId = data.readString();
                    EMVData emvData;
                    if ((0 != data.readInt())) {
                        emvData = EMVData.CREATOR.createFromParcel(data);
                    } else {
                        emvData = null;
                    }
                    java.lang.String requestId = data.readString();
                    // Reversal carries no listener, so its outcome cannot come back through this
                    // call.
                    this.reverseTransaction(originalRequestId, originalTransactionId, emvData, requestId);
                    return true;
                }
                case TRANSACTION_getTransaction: {
                    data.enforceInterface(descriptor);
                    java.lang.String transactionId = data.readString();
                    java.lang.String requestId = data.readString();
                    IBelvinoTransactionServiceListener callback = IBelvinoTransactionServiceListener.Stub.asInterface(data.readStrongBinder());
                    this.getTransaction(transactionId, requestId, callback);
                    return true;
                }
                case TRANSACTION_saveTransaction: {
                    data.enforceInterface(descriptor);
                    Transaction transaction;
                    if ((0 != data.readInt())) {
                        transaction = Transaction.CREATOR.createFromParcel(data);
                    } else {
                        transaction = null;
                    }
                    java.lang.String requestId = data.readString();
                    // Saving carries no listener either; the caller learns nothing about the
                    // result through this interface.
                    this.saveTransaction(transaction, requestId);
                    return true;
                }
                case TRANSACTION_checkCard: {
                    data.enforceInterface(descriptor);
                    Payment payment;
                    if ((0 != data.readInt())) {
                        payment = Payment.CREATOR.createFromParcel(data);
                    } else {
                        payment = null;
                    }
                    // After the flagged Payment come eleven strings, then one int, then three more
                    // strings and the listener binder. Since almost all are strings, a misplaced
                    // read would not fail; it would pass values to the wrong parameters.
                    java.lang.String serviceCode;
                    serviceCode = data.readString();
                    java.lang.String cardHolderName;
                    cardHolderName = data.readString();
                    java.lang.String expirationDate;
                    expirationDate = data.readString();
                    java.lang.String last4;
                    last4 = data.readString();
                    java.lang.String binRange;
                    binRange = data.readString();
                    java.lang.String AID;
                    AID = data.readString();
                    java.lang.String applicationLabel;
                    applicationLabel = data.readString();
                    java.lang.String panSequenceNumber;
                    panSequenceNumber = data.readString();
                    java.lang.String issuerCountryCode;
                    issuerCountryCode = data.readString();
                    java.lang.String encryptedPAN;
                    encryptedPAN = data.readString();
                    java.lang.String encryptedTrack2;
                    encryptedTrack2 = data.readString();
                    // This is the single int in the sequence; it must line up with the writeInt in
                    // the Proxy, or every later string read shifts.
                    int issuerCodeTableIndex = data.readInt();
                    java.lang.String applicationPreferredName;
                    applicationPreferredName = data.readString();
                    java.lang.String keyIdentifier;
                    keyIdentifier = data.readString();
                    java.lang.String appCurrencyCode;
                    appCurrencyCode = data.readString();
                    // This call's listener is typed IBelvinoCheckCardListener, not the shared
                    // transaction listener.
                    IBelvinoCheckCardListener callback = IBelvinoCheckCardListener.Stub.asInterface(data.readStrongBinder());
                    this.checkCard(payment, serviceCode, cardHolderName, expirationDate, last4, binRange, AID, applicationLabel, panSequenceNumber, issuerCountryCode,
                            encryptedPAN, encryptedTrack2, issuerCodeTableIndex, applicationPreferredName, keyIdentifier, appCurrencyCode, callback);
                    return true;
                }
                case TRANSACTION_captureEmvData: {
                    data.enforceInterface(descriptor);
                    java.lang.String transactionId = data.readString();
                    EMVData emvData;
                    if ((0 != data.readInt())) {
                        emvData = EMVData.CREATOR.createFromParcel(data);
                    } else {
                        emvData = null;
                    }
                    java.lang.String requestId = data.readString();
                    // EMVData capture sends no listener, so results for it cannot return through
                    // this call.
                    this.captureEmvData(transactionId, emvData, requestId);
                    return true;
                }
                case TRANSACTION_getBalanceInquiry: {
                    data.enforceInterface(descriptor);
                    BalanceInquiry balanceInquiry;
                    if ((0 != data.readInt())) {
                        balanceInquiry = BalanceInquiry.CREATOR.createFromParcel(data);
                    } else {
                        balanceInquiry = null;
                    }
                    java.lang.String requestId = data.readString();

                    // This call uses its own listener type,
                    // IBelvinoTransactionBalanceInquiryListener, not the shared transaction
                    // listener.
                    IBelvinoTransactionBalanceInquiryListener callback = IBelvinoTransactionBalanceInquiryListener.Stub.asInterface(data.readStrongBinder());
                    this.getBalanceInquiry(balanceInquiry, requestId, callback);
                    return true;
                }
            }
            // Unknown codes go to Binder.onTransact, which answers the framework's own codes and
            // returns false for anything else.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * The client-side implementation. Each method takes a pooled Parcel, writes DESCRIPTOR and
         * then the arguments, sends the parcel with FLAG_ONEWAY and no reply parcel, and recycles
         * it in finally.
         */
        private static class Proxy implements IBelvinoTransactionService {
            /**
             * The binder of the service process; every call is sent through it, and asBinder
             * exposes it.
             */
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            /**
             * This method is not part of the interface; it returns the same descriptor the stub
             * checks.
             */
            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void createTransaction(Transaction transaction, java.lang.String requestId, IBelvinoTransactionServiceListener callback) throws RemoteException {
                // The Parcel comes from a shared pool, and the finally block returns it even when
                // transact throws, so it must not be used after the try.
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((transaction != null)) {
                        _data.writeInt(1);
                        transaction.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(requestId);
                    // A null listener is written as a null binder, which the stub turns back into
                    // a null callback.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    // FLAG_ONEWAY makes transact return without waiting for the service to run the
                    // method, and exceptions thrown inside the service do not reach this caller.
                    // RemoteException still signals a failed delivery, such as a dead service
                    // process.
                    mRemote.transact(Stub.TRANSACTION_createTransaction, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void processTransaction(Transaction transaction, java.lang.String requestId, IBelvinoTransactionServiceListener callback) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((transaction != null)) {
                        _data.writeInt(1);
                        transaction.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(requestId);
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_processTransaction, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void voidTransaction(java.lang.String transactionId, EMVData emvData, java.lang.String requestId, IBelvinoTransactionServiceListener callback) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The id goes before the EMVData flag, matching the read order in the
                    // voidTransaction case.
                    _data.writeString(transactionId);
                    if ((emvData != null)) {
                        _data.writeInt(1);
                        emvData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(requestId);
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_voidTransaction, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void captureTransaction(java.lang.String transactionId, AdjustTransactionRequest transactionRequest, java.lang.String requestId, IBelvinoTransactionServiceListener callback) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(transactionId);
                    // The request uses the same flag-then-fields form as other parcelables: 1 and
                    // its fields when present, 0 alone when null.
                    if ((transactionRequest != null)) {
                        _data.writeInt(1);
                        transactionRequest.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(requestId);
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_captureTransaction, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void captureAllTransactions(java.lang.String requestId) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(requestId);
                    // With no listener and no reply, the caller gets no completion signal from
                    // this call.
                    mRemote.transact(Stub.TRANSACTION_captureAllTransactions, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void updateTransaction(java.lang.String transactionId, AdjustTransactionRequest transactionRequest, java.lang.String requestId, IBelvinoTransactionServiceListener callback) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(transactionId);
                    if ((transactionRequest != null)) {
                        _data.writeInt(1);
                        transactionRequest.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(requestId);
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_updateTransaction, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void reverseTransaction(java.lang.String originalRequestId, java.lang.String originalTransactionId, EMVData emvData, java.lang.String requestId) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The original request id must precede the original transaction id, because
                    // the stub reads them in that order.
                    _data.writeString(originalRequestId);
                    _data.writeString(originalTransactionId);
                    if ((emvData != null)) {
                        _data.writeInt(1);
                        emvData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(requestId);
                    mRemote.transact(Stub.TRANSACTION_reverseTransaction, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void getTransaction(java.lang.String transactionId, java.lang.String requestId, IBelvinoTransactionServiceListener callback) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(transactionId);
                    _data.writeString(requestId);
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_getTransaction, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void saveTransaction(Transaction transaction, java.lang.String requestId) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((transaction != null)) {
                        _data.writeInt(1);
                        transaction.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(requestId);
                    // As with the other calls, the service may still be processing the save after
                    // this returns.
                    mRemote.transact(Stub.TRANSACTION_saveTransaction, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void checkCard(Payment payment, String serviceCode, String cardHolderName, String expirationDate, String last4, String binRange, String AID, String applicationLabel, String panSequenceNumber, String issuerCountryCode, String encryptedPAN, String encryptedTrack2, int issuerCodeTableIndex, String applicationPreferredName, String keyIdentifier, String appCurrencyCode, IBelvinoCheckCardListener callback) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((payment != null)) {
                        _data.writeInt(1);
                        // When present, the payment's fields are written right after flag 1, so
                        // they sit before the card strings that the stub reads next.
                        payment.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(serviceCode);
                    _data.writeString(cardHolderName);
                    _data.writeString(expirationDate);
                    _data.writeString(last4);
                    _data.writeString(binRange);
                    _data.writeString(AID);
                    _data.writeString(applicationLabel);
                    _data.writeString(panSequenceNumber);
                    _data.writeString(issuerCountryCode);
                    _data.writeString(encryptedPAN);
                    _data.writeString(encryptedTrack2);
                    // The index is written as an int between the strings, at the same position the
                    // stub reads it.
                    _data.writeInt(issuerCodeTableIndex);
                    _data.writeString(applicationPreferredName);
                    _data.writeString(keyIdentifier);
                    _data.writeString(appCurrencyCode);
                    // The listener type differs from the other calls. The stub wraps this binder
                    // as IBelvinoCheckCardListener, so both sides must agree on the type.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_checkCard, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void captureEmvData(String transactionId, EMVData emvData, String requestId) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(transactionId);
                    if ((emvData != null)) {
                        _data.writeInt(1);
                        emvData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(requestId);
                    // No listener is sent, so this one-way call gives no confirmation that the EMV
                    // data was stored.
                    mRemote.transact(Stub.TRANSACTION_captureEmvData, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }


            @Override
            public void getBalanceInquiry(
                    BalanceInquiry balanceInquiry,
                    java.lang.String requestId,
                    IBelvinoTransactionBalanceInquiryListener callback
            ) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((balanceInquiry != null)) {
                        _data.writeInt(1);
                        // The inquiry uses the same flag-then-fields form, so a null inquiry
                        // arrives as a single 0.
                        balanceInquiry.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(requestId);
                    // The stub decodes this binder as IBelvinoTransactionBalanceInquiryListener, so
                    // a listener of another type sent here would be wrapped under the wrong
                    // interface.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_getBalanceInquiry, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Implementations receive Parcel-decoded arguments whenever the caller is in another process.
     * Any nullable argument may be null, including callback.
     */
    public void createTransaction(Transaction transaction, String requestId, IBelvinoTransactionServiceListener callback) throws RemoteException;

    public void processTransaction(Transaction transaction, java.lang.String requestId, IBelvinoTransactionServiceListener callback) throws RemoteException;

    public void voidTransaction(String transactionId, EMVData emvData, String requestId, IBelvinoTransactionServiceListener callback) throws RemoteException;

    public void captureTransaction(String transactionId, AdjustTransactionRequest transactionRequest, String requestId, IBelvinoTransactionServiceListener callback) throws RemoteException;

    /**
     * The only operation keyed by a request id alone, with no transaction or listener.
     */
    public void captureAllTransactions(String requestId) throws RemoteException;


    public void updateTransaction(String transactionId, AdjustTransactionRequest transactionRequest, String requestId, IBelvinoTransactionServiceListener callback) throws RemoteException;

    /**
     * originalRequestId and originalTransactionId are separate parameters and travel in that fixed
     * order.
     */
    public void reverseTransaction(String originalRequestId, String originalTransactionId, EMVData emvData, String requestId) throws RemoteException;

    void getTransaction(String transactionId, String requestId, IBelvinoTransactionServiceListener callback) throws RemoteException;

    void saveTransaction(Transaction transaction, String requestId) throws RemoteException;

    /**
     * The parameter is named aid here and AID in the Proxy; only position and type affect the
     * parcel, so the names have no bearing on the call.
     */
    void checkCard(Payment payment, String serviceCode, String cardHolderName, String expirationDate,
                   String last4, String binRange, String aid, String applicationLabel,
                   String panSequenceNumber, String issuerCountryCode,
                   String encryptedPAN, String encryptedTrack2,
                   int issuerCodeTableIndex, String applicationPreferredName,
                   String keyIdentifier, String appCurrencyCode,
                   IBelvinoCheckCardListener callback) throws RemoteException;

    void captureEmvData(String transactionId, EMVData emvData, java.lang.String requestId) throws RemoteException;

    /**
     * Unlike the other calls, the result listener has its own balance-inquiry type.
     */
    public void getBalanceInquiry(
            BalanceInquiry balanceInquiry,
            java.lang.String requestId,
            IBelvinoTransactionBalanceInquiryListener callback
    ) throws RemoteException;
}
