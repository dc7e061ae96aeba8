/*
 * A Dagger Factory that supplies the Scheduler binding by calling the module's provideScheduler on
 * every get. A null module is rejected when the factory is built.
 */
package br.com.obdezo.mpro;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class BasicModule_ProvideSchedulerFactory implements Factory<Scheduler> {
    private final BasicModule module;

    public BasicModule_ProvideSchedulerFactory(BasicModule module) {
        if (module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    @Override
    public Scheduler get() {
        // With the shown module this is always AndroidSchedulers.mainThread(). A null result from
        // an overriding module throws NullPointerException here.
        return Preconditions.checkNotNull(this.module.provideScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Scheduler> create(BasicModule module) {
        return new BasicModule_ProvideSchedulerFactory(module);
    }

    public static Scheduler proxyProvideScheduler(BasicModule instance) {
        return instance.provideScheduler();
    }
}
