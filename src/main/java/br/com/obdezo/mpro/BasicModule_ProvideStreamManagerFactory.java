/*
 * A Dagger Factory that supplies StreamManager by calling the module's provide method on each get.
 * It rejects a null module when built and a null result when used.
 */
package br.com.obdezo.mpro;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BasicModule_ProvideStreamManagerFactory implements Factory<StreamManager> {
    private final BasicModule module;

    public BasicModule_ProvideStreamManagerFactory(BasicModule module) {
        if (module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    @Override
    public StreamManager get() {
        // Nothing is cached here, so with the shown module each call returns a new StreamManager.
        return Preconditions.checkNotNull(this.module.provideStreamManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<StreamManager> create(BasicModule module) {
        return new BasicModule_ProvideStreamManagerFactory(module);
    }

    public static StreamManager proxyProvideStreamManager(BasicModule instance) {
        return instance.provideStreamManager();
    }
}
