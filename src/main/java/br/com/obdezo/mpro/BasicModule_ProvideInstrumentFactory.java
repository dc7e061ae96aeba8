/*
 * A Dagger Factory for Instrument. It holds the module and providers for Driver, Timer and
 * Translator, resolves all three on each get, passes them to provideInstrument and rejects a null
 * result. create builds it, and the static proxy calls the module directly with cast arguments.
 */
package br.com.obdezo.mpro;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BasicModule_ProvideInstrumentFactory implements Factory<Instrument> {
    private final Provider<Driver> driverProvider;
    private final BasicModule module;
    private final Provider<Timer> timerProvider;
    private final Provider<Translator> translatorProvider;

    /**
     * Each of the four arguments must be non-null. The checks run in parameter order and stop at
     * the first null with an AssertionError.
     */
    public BasicModule_ProvideInstrumentFactory(BasicModule module, Provider<Driver> driverProvider, Provider<Timer> timerProvider, Provider<Translator> translatorProvider) {
        if (module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (driverProvider == null) {
            throw new AssertionError();
        }
        this.driverProvider = driverProvider;
        if (timerProvider == null) {
            throw new AssertionError();
        }
        this.timerProvider = timerProvider;
        if (translatorProvider == null) {
            throw new AssertionError();
        }
        this.translatorProvider = translatorProvider;
    }

    @Override
    public Instrument get() {
        // Resolves the driver, then the timer, then the translator. If driverProvider is a
        // BasicModule_ProvideDriverFactory, this also reaches the acquirer and stream-manager
        // providers each time.
        return Preconditions.checkNotNull(this.module.provideInstrument(this.driverProvider.get(), this.timerProvider.get(), this.translatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Instrument> create(BasicModule module, Provider<Driver> driverProvider, Provider<Timer> timerProvider, Provider<Translator> translatorProvider) {
        return new BasicModule_ProvideInstrumentFactory(module, driverProvider, timerProvider, translatorProvider);
    }

    /**
     * The cast arguments throw ClassCastException on a wrong type, and this path skips the null
     * check that get applies.
     */
    public static Instrument proxyProvideInstrument(BasicModule instance, Object driver, Object timer, Object translator) {
        return instance.provideInstrument((Driver) driver, (Timer) timer, (Translator) translator);
    }
}
