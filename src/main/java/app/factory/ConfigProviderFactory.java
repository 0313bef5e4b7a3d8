package app.factory;

import app.ble.MobileKeysManager;

import app.keys.async.TaskRunner;

/**
 * Builds the TaskRunner from the module, using a MobileKeysManager from its provider.
 */
public final class ConfigProviderFactory implements h9.a_2 {
    private final AppModule module;
    private final h9.a_2<MobileKeysManager> databaseProvider;

    public ConfigProviderFactory(AppModule module, h9.a_2<MobileKeysManager> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static ConfigProviderFactory create(AppModule module, h9.a_2<MobileKeysManager> databaseProvider) {
        return new ConfigProviderFactory(module, databaseProvider);
    }

    /**
     * Static so the value can be built without a factory instance. get() delegates here.
     */
    public static TaskRunner provideConfig(AppModule module, MobileKeysManager db) {
        return i8.d_2.c(module.a(db));
    }

    @Override
    public TaskRunner get() {
        // The manager is fetched from its provider on every call and not kept by this factory.
        return provideConfig(module, databaseProvider.get());
    }
}
