/*
 * A Dagger Factory that supplies BluetoothAdapterAcquirer by calling the module's provide method
 * on every get. create wraps a module, and the static proxy calls the module directly without the
 * null check.
 */
package br.com.obdezo.mpro;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BasicModule_ProvideBluetoothAdapterAcquirerFactory implements Factory<BluetoothAdapterAcquirer> {
    private final BasicModule module;

    public BasicModule_ProvideBluetoothAdapterAcquirerFactory(BasicModule module) {
        // A null module fails here with an AssertionError instead of at the first get.
        if (module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    @Override
    public BluetoothAdapterAcquirer get() {
        // Nothing is cached here, so every call reaches the module again. checkNotNull throws
        // NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(this.module.provideBluetoothAdapterAcquirer(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BluetoothAdapterAcquirer> create(BasicModule module) {
        return new BasicModule_ProvideBluetoothAdapterAcquirerFactory(module);
    }

    public static BluetoothAdapterAcquirer proxyProvideBluetoothAdapterAcquirer(BasicModule instance) {
        return instance.provideBluetoothAdapterAcquirer();
    }
}
