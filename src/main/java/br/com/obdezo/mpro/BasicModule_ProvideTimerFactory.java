/*
 * A Dagger Factory that supplies Timer through the module, rejecting a null module on construction
 * and a null result on get.
 */
package br.com.obdezo.mpro;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BasicModule_ProvideTimerFactory implements Factory<Timer> {
    private final BasicModule module;

    public BasicModule_ProvideTimerFactory(BasicModule module) {
        if (module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    @Override
    public Timer get() {
        // With the shown module, each call builds a new Timer on Schedulers.newThread().
        return Preconditions.checkNotNull(this.module.provideTimer(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Timer> create(BasicModule module) {
        return new BasicModule_ProvideTimerFactory(module);
    }

    public static Timer proxyProvideTimer(BasicModule instance) {
        return instance.provideTimer();
    }
}
