package br.com.obdezo.mpro;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

public class PagSeguro {
    private Injector mInjector;
    /**
     * Static, so debug mode is shared across all PagSeguro instances.
     */
    private static boolean sDebugMode;

    /**
     * Constructor use to instantiate the object
     * <p>
     * Set up all injections
     */
    public PagSeguro(Context context) {
        // Each instance owns its own injector, driver and connection state.
        mInjector = DaggerInjector.builder()
                .basicModule(ModuleSelector.get(context))
                .build();
    }

    /**
     * Create observable to payment
     *
     * @return observable
     */
    public Observable<Transaction> pay(PaymentRequest paymentRequest, DeviceProfile profile) {
        // Cold observable: nothing connects until subscribed, and each subscription opens a new
        // Bluetooth connection.
        return mInjector.instrument().pay(paymentRequest, profile);
    }

    /**
     * Perform payment operation calling the listener when is completed
     */
    public void pay(PaymentRequest paymentRequest, DeviceProfile profile, final OperationCompletedListener listener) {
        // Connects on a new thread and delivers results on the injected Android scheduler; the
        // subscription is not kept, so it cannot be cancelled.
        pay(paymentRequest, profile)
                .subscribeOn(Schedulers.newThread())
                .observeOn(mInjector.androidScheduler())
                .subscribe(new DefaultObserver<Transaction>() {
                    @Override
                    public void onNext(Transaction value) {
                        listener.onOperationSucceeded(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    // Completion is ignored; success is reported through onNext only.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Ask for a refund in observable
     *
     * @return observable
     */
    public Observable<Transaction> refund(RefundRequest refundRequest, DeviceProfile profile) {
        return mInjector.instrument().refund(refundRequest, profile);
    }

    /**
     * Pass on refund and call the listener when is completed
     */
    public void refund(RefundRequest refundRequest, DeviceProfile profile, final OperationCompletedListener listener) {
        refund(refundRequest, profile)
                .subscribeOn(Schedulers.newThread())
                .observeOn(mInjector.androidScheduler())
                .subscribe(new DefaultObserver<Transaction>() {
                    @Override
                    public void onNext(Transaction value) {
                        listener.onOperationSucceeded(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Config if library is in debug mode
     */
    public static void setDebugMode(boolean onOff) {
        sDebugMode = onOff;
    }

    /**
     * Check if debug mode is on
     */
    static boolean isDebugModeOn() {
        return sDebugMode;
    }

}
