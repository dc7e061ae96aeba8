/*
 * A Dagger Factory for Driver that combines the module with providers for its two dependencies. On
 * each get it asks both providers for fresh values, passes them to provideDriver and checks the
 * result for null. The static proxy does the same call with untyped arguments and no check.
 */
package br.com.obdezo.mpro;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BasicModule_ProvideDriverFactory implements Factory<Driver> {
    private final Provider<BluetoothAdapterAcquirer> bluetoothAdapterAcquirerProvider;
    private final BasicModule module;
    private final Provider<StreamManager> streamManagerProvider;

    public BasicModule_ProvideDriverFactory(BasicModule module, Provider<BluetoothAdapterAcquirer> bluetoothAdapterAcquirerProvider, Provider<StreamManager> streamManagerProvider) {
        // The arguments are checked in order, and the first null raises an AssertionError, so no
        // factory is ever left half set up.
        if (module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (bluetoothAdapterAcquirerProvider == null) {
            throw new AssertionError();
        }
        this.bluetoothAdapterAcquirerProvider = bluetoothAdapterAcquirerProvider;
        if (streamManagerProvider == null) {
            throw new AssertionError();
        }
        this.streamManagerProvider = streamManagerProvider;
    }

    @Override
    public Driver get() {
        // Java evaluates arguments left to right, so the acquirer provider is asked before the
        // stream-manager provider. The result then goes through the same null check.
        return Preconditions.checkNotNull(this.module.provideDriver(this.bluetoothAdapterAcquirerProvider.get(), this.streamManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Driver> create(BasicModule module, Provider<BluetoothAdapterAcquirer> bluetoothAdapterAcquirerProvider, Provider<StreamManager> streamManagerProvider) {
        return new BasicModule_ProvideDriverFactory(module, bluetoothAdapterAcquirerProvider, streamManagerProvider);
    }

    /**
     * The arguments are typed as Object and cast. A value of the wrong type throws
     * ClassCastException, and the result is not null-checked.
     */
    public static Driver proxyProvideDriver(BasicModule instance, Object bluetoothAdapterAcquirer, Object streamManager) {
        return instance.provideDriver((BluetoothAdapterAcquirer) bluetoothAdapterAcquirer, (StreamManager) streamManager);
    }
}
