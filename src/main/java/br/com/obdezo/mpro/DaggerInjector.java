/*
 * Dagger component that wires BasicModule's factories into per-component singletons. Each factory
 * is wrapped in DoubleCheck, so its first get creates the instance and later calls return the
 * cached one. The Driver is built from the adapter acquirer and the stream manager. The Instrument
 * is built from that same Driver plus the Timer and Translator, so instrument() and driver() share
 * one Driver. Builder refuses to build without a BasicModule.
 */
package br.com.obdezo.mpro;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DaggerInjector implements Injector {
  private Provider<BluetoothAdapterAcquirer> provideBluetoothAdapterAcquirerProvider;

  private Provider<StreamManager> provideStreamManagerProvider;

  private Provider<Driver> provideDriverProvider;

  private Provider<Timer> provideTimerProvider;

  private Provider<Translator> provideTranslatorProvider;

  private Provider<Instrument> provideInstrumentProvider;

  private Provider<Scheduler> provideSchedulerProvider;

  private DaggerInjector(Builder builder) {
    // The constructor is private and only reached through Builder.build, which always passes
    // itself.
    if (builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each provider is created after the providers it receives, so moving
   * the driver below the instrument would hand the instrument factory a null provider.
   */
  private void initialize(final Builder builder) {

    this.provideBluetoothAdapterAcquirerProvider =
        DoubleCheck.provider(
            BasicModule_ProvideBluetoothAdapterAcquirerFactory.create(builder.basicModule));

    this.provideStreamManagerProvider =
        DoubleCheck.provider(BasicModule_ProvideStreamManagerFactory.create(builder.basicModule));

    this.provideDriverProvider =
        DoubleCheck.provider(
            BasicModule_ProvideDriverFactory.create(
                builder.basicModule,
                provideBluetoothAdapterAcquirerProvider,
                provideStreamManagerProvider));

    this.provideTimerProvider =
        DoubleCheck.provider(BasicModule_ProvideTimerFactory.create(builder.basicModule));

    this.provideTranslatorProvider =
        DoubleCheck.provider(BasicModule_ProvideTranslatorFactory.create(builder.basicModule));

    this.provideInstrumentProvider =
        DoubleCheck.provider(
            BasicModule_ProvideInstrumentFactory.create(
                builder.basicModule,
                provideDriverProvider,
                provideTimerProvider,
                provideTranslatorProvider));

    this.provideSchedulerProvider =
        DoubleCheck.provider(BasicModule_ProvideSchedulerFactory.create(builder.basicModule));
  }

  @Override
  public Instrument instrument() {
    return provideInstrumentProvider.get();
  }

  @Override
  public Driver driver() {
    return provideDriverProvider.get();
  }

  @Override
  public Scheduler androidScheduler() {
    return provideSchedulerProvider.get();
  }

  public static final class Builder {
    private BasicModule basicModule;

    private Builder() {}

    /**
     * Omitting basicModule fails here with IllegalStateException; passing null to basicModule
     * fails earlier in checkNotNull.
     */
    public Injector build() {
      if (basicModule == null) {
        throw new IllegalStateException(BasicModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerInjector(this);
    }

    public Builder basicModule(BasicModule basicModule) {
      this.basicModule = Preconditions.checkNotNull(basicModule);
      return this;
    }
  }
}
