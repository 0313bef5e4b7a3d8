/*
 * Dagger provider for the NetworkChecker that AppModule.provideContextStore builds from a Context.
 * That Context is taken from the context provider on each get. A null result from the module is
 * rejected by checkNotNullFromProvides.
 */
package app.ui2;

import android.content.Context;

public final class ContextStoreFactory implements javax.inject.Provider<NetworkChecker> {
    private final AppModule module;

    private final javax.inject.Provider<Context> contextProvider;

    public ContextStoreFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public NetworkChecker get() {
        // Nothing is cached here: every get asks the context provider and the module again.
        return provideStore(this.module, this.contextProvider.get());
    }

    public static ContextStoreFactory create(AppModule module, javax.inject.Provider<Context> contextProvider) {
        return new ContextStoreFactory(module, contextProvider);
    }

    public static NetworkChecker provideStore(AppModule module, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideContextStore(context));
    }
}
