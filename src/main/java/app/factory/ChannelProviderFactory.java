package app.factory;

import app.ble.MobileKeysManager;

import app.keys.async.KeyFetcher;

/**
 * Builds the KeyFetcher from the module, using a MobileKeysManager from its provider.
 */
public final class ChannelProviderFactory implements h9.a_2 {
    private final AppModule module;
    private final h9.a_2<MobileKeysManager> databaseProvider;

    public ChannelProviderFactory(AppModule module, h9.a_2<MobileKeysManager> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static ChannelProviderFactory create(AppModule module, h9.a_2<MobileKeysManager> databaseProvider) {
        return new ChannelProviderFactory(module, databaseProvider);
    }

    /**
     * Static so the value can be built without a factory instance. get() delegates here.
     */
    public static KeyFetcher provideChannel(AppModule module, MobileKeysManager db) {
        return i8.d_2.c(module.b(db));
    }

    @Override
    public KeyFetcher get() {
        // The manager is fetched from its provider on every call and not kept by this factory.
        return provideChannel(module, databaseProvider.get());
    }
}
