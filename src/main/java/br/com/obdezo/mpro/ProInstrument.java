/*
 * Drives a payment or refund as a message exchange over the Driver's stream. Every incoming
 * message goes through processPayment or processRefund. The connection-open message triggers
 * sending the request. The request-result message is checked, then a status request is sent and
 * repeated by a timer poll. Only messages the Translator marks as final status pass the filter,
 * and the first one disposes the driver and the poll before being turned into a Transaction.
 * Errors upstream of that conversion dispose both through closeConnection.
 */
package br.com.obdezo.mpro;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * Instrument for PagSeguro Reader Pro
 */
class ProInstrument implements Instrument {
    /**
     * Period handed to mTimer.setInterval for status polling.
     */
    private static final int INTERVAL_TO_CHECK_STATUS = 5;
    private final Driver mDriver;
    private final Timer mTimer;
    private final Translator mTranslator;
    /**
     * Shared by the callbacks; null until a request-result message starts the poll.
     */
    private Disposable mPoolingSubscription;

    /**
     * Construct an Instrument for PagSeguro Pro
     *
     * @param driver     Handle communication channel with reader
     * @param timer      Observables timer
     * @param translator Messages translators
     */
    ProInstrument(Driver driver, Timer timer, Translator translator) {
        mDriver = driver;
        mTimer = timer;
        mTranslator = translator;
    }

    @Override
    public Observable<Transaction> pay(PaymentRequest request, DeviceProfile profile) {
        return translateOperation(
                mDriver.connect(profile).map(processPayment(request)));
    }

    @Override
    public Observable<Transaction> refund(RefundRequest request, DeviceProfile profile) {
        return translateOperation(
                mDriver.connect(profile).map(processRefund(request)));
    }

    private Observable<Transaction> translateOperation(Observable<TLVMessage> operation) {
        // doOnError sits before the final map, so it covers connect, send, translator and filter
        // errors; extractTransaction does its own disposal before translating.
        return operation.filter(onlyCompletedOperations())
                .doOnError(closeConnection())
                .map(extractTransaction());
    }

    /**
     * Transform message in transaction
     */
    private Function<TLVMessage, Transaction> extractTransaction() {
        return new Function<TLVMessage, Transaction>() {
            @Override
            public Transaction apply(TLVMessage message) throws Exception {
                mDriver.dispose();
                mPoolingSubscription.dispose();

                return mTranslator.extractTransaction(message);
            }
        };
    }

    /**
     * Filter only messages with the final payment status
     */
    private Predicate<TLVMessage> onlyCompletedOperations() {
        return new Predicate<TLVMessage>() {
            @Override
            public boolean test(TLVMessage message) throws Exception {
                return mTranslator.isPaymentStatusFinalResultMessage(message);
            }
        };
    }

    /**
     * Close the connection when the operation fails
     */
    private Consumer<? super Throwable> closeConnection() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mDriver.dispose();
                // The null check covers errors that arrive before polling started, such as a
                // failed connect.
                if (mPoolingSubscription != null) {
                    mPoolingSubscription.dispose();
                }
            }
        };
    }

    /**
     * Request the operation status on each tick
     */
    private Consumer<? super Long> sendPing() {
        return new Consumer<Long>() {
            @Override
            public void accept(Long tick) throws Exception {
                requestStatus();
            }
        };
    }

    private void startPooling() {
        // A ConnectionException thrown by a ping goes to closeConnection, which stops the poll and
        // disposes the driver.
        mPoolingSubscription = mTimer.setInterval(INTERVAL_TO_CHECK_STATUS)
                .subscribe(sendPing(), closeConnection());
    }

    private void requestStatus() throws ConnectionException {
        mDriver.send(Translator.MESSAGE_CHECK_STATUS);
    }

    /**
     * Send payment message once the connection is open
     */
    private Function<TLVMessage, TLVMessage> processPayment(final PaymentRequest request) {
        return new Function<TLVMessage, TLVMessage>() {
            @Override
            public TLVMessage apply(TLVMessage message) throws Exception {

                // Messages are returned unchanged, so the filter downstream still sees every one;
                // the sends are side effects.
                if (mTranslator.isConnectionOpenWarning(message)) {
                    mDriver.send(mTranslator.createRequestMessage(request));

                } else if (mTranslator.isPaymentRequestResultMessage(message)) {
                    // Any exception thrown here ends the stream with an error and runs
                    // closeConnection.
                    mTranslator.checkPaymentStarted(message);

                    // The first status request is sent immediately; the poll then repeats it each
                    // interval.
                    requestStatus();
                    startPooling();
                }

                return message;
            }
        };
    }

    /**
     * Send refund message once the connection is open
     */
    private Function<TLVMessage, TLVMessage> processRefund(final RefundRequest request) {
        return new Function<TLVMessage, TLVMessage>() {
            @Override
            public TLVMessage apply(TLVMessage message) throws Exception {

                if (mTranslator.isConnectionOpenWarning(message)) {
                    mDriver.send(mTranslator.createRefundMessage(request));

                } else if (mTranslator.isRefundRequestResultMessage(message)) {
                    // Refunds reuse the payment start check on their result message.
                    mTranslator.checkPaymentStarted(message);

                    requestStatus();
                    startPooling();
                }

                return message;
            }
        };
    }
}
