/*
 * Dagger provider that yields a KeyFetcher from module.b, given a MobileKeysManager. get() takes a
 * MobileKeysManager from the injected provider on each call and passes it to the static
 * provideChannel. Nothing is cached between calls.
 */
package app.factory;

import app.ble.MobileKeysManager;

import app.keys.async.KeyFetcher;

public final class ChannelProviderFactory implements javax.inject.Provider<KeyFetcher> {
    private final AppModule module;
    private final javax.inject.Provider<MobileKeysManager> databaseProvider;

    public ChannelProviderFactory(AppModule module, javax.inject.Provider<MobileKeysManager> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static ChannelProviderFactory create(AppModule module, javax.inject.Provider<MobileKeysManager> databaseProvider) {
        return new ChannelProviderFactory(module, databaseProvider);
    }

    public static KeyFetcher provideChannel(AppModule module, MobileKeysManager db) {
        // Preconditions.checkNotNullFromProvides throws NullPointerException if module.b returns
        // null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.b(db));
    }

    @Override
    public KeyFetcher get() {
        return provideChannel(module, databaseProvider.get());
    }
}
