/*
 * A Dagger module that builds the object graph behind Instrument. A BluetoothAdapterAcquirer and a
 * StreamManager go into a BluetoothDriver. That driver, together with a Timer on a new-thread
 * scheduler and a Translator, goes into a ProInstrument. Every @Provides method is
 * @Singleton-scoped and only calls a public get method, so overriding a get method in a subclass
 * changes what the matching binding supplies.
 */
package br.com.obdezo.mpro;

import android.content.Context;

import dagger.Provides;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Singleton;

@dagger.Module
class BasicModule {
    /**
     * Only the BluetoothAdapterAcquirer receives this context.
     */
    private final Context mContext;

    public BasicModule(final Context context) {
        mContext = context;
    }

    /**
     * Depends on the Driver, Timer and Translator bindings, so all three are resolved before the
     * ProInstrument is built.
     */
    @Provides
    @Singleton
    public Instrument provideInstrument(final Driver driver, final Timer timer, final Translator translator) {
        return getInstrument(driver, timer, translator);
    }

    public Instrument getInstrument(final Driver driver, final Timer timer, final Translator translator) {
        return new ProInstrument(driver, timer, translator);
    }

    @Provides
    @Singleton
    public Timer provideTimer() {
        return getTimer();
    }

    public Timer getTimer() {
        // Schedulers.newThread() starts a new thread for each worker it creates, so timer work
        // stays off the main thread.
        return new Timer(Schedulers.newThread());
    }

    @Provides
    @Singleton
    public Translator provideTranslator() {
        return getTranslator();
    }

    public Translator getTranslator() {
        return new Translator();
    }

    @Provides
    @Singleton
    public Driver provideDriver(final BluetoothAdapterAcquirer bluetoothAdapterAcquirer,
                                final StreamManager streamManager) {

        return getDriver(bluetoothAdapterAcquirer, streamManager);
    }

    public Driver getDriver(final BluetoothAdapterAcquirer bluetoothAdapterAcquirer,
                            final StreamManager streamManager) {

        return new BluetoothDriver(bluetoothAdapterAcquirer, streamManager);
    }

    @Provides
    @Singleton
    public BluetoothAdapterAcquirer provideBluetoothAdapterAcquirer() {
        return getBluetoothAdapterAcquirer();
    }

    public BluetoothAdapterAcquirer getBluetoothAdapterAcquirer() {
        return new BluetoothAdapterAcquirer(mContext);
    }

    @Provides
    @Singleton
    public StreamManager provideStreamManager() {
        return getStreamManager();
    }

    public StreamManager getStreamManager() {
        return new StreamManager();
    }

    @Provides
    @Singleton
    public Scheduler provideScheduler() {
        return getScheduler();
    }

    public Scheduler getScheduler() {
        // The injected Scheduler binding is the Android main-thread scheduler, separate from the
        // Timer's new-thread scheduler.
        return AndroidSchedulers.mainThread();
    }
}
