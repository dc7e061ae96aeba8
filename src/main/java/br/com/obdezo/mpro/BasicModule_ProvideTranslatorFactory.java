/*
 * A Dagger Factory that supplies Translator by calling the module on each get. A null module fails
 * at construction and a null result fails at get.
 */
package br.com.obdezo.mpro;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BasicModule_ProvideTranslatorFactory implements Factory<Translator> {
    private final BasicModule module;

    public BasicModule_ProvideTranslatorFactory(BasicModule module) {
        if (module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    @Override
    public Translator get() {
        // With the shown module, each call returns a new Translator, because nothing is kept
        // between calls.
        return Preconditions.checkNotNull(this.module.provideTranslator(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Translator> create(BasicModule module) {
        return new BasicModule_ProvideTranslatorFactory(module);
    }

    public static Translator proxyProvideTranslator(BasicModule instance) {
        return instance.provideTranslator();
    }
}
