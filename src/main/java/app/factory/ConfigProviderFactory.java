/*
 * Dagger provider that yields a TaskRunner from module.a, given a MobileKeysManager. get() takes a
 * fresh MobileKeysManager from the injected provider on each call and passes it to the static
 * provideConfig. Nothing is cached.
 */
package app.factory;

import app.ble.MobileKeysManager;

import app.keys.async.TaskRunner;

public final class ConfigProviderFactory implements javax.inject.Provider<TaskRunner> {
    private final AppModule module;
    private final javax.inject.Provider<MobileKeysManager> databaseProvider;

    public ConfigProviderFactory(AppModule module, javax.inject.Provider<MobileKeysManager> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static ConfigProviderFactory create(AppModule module, javax.inject.Provider<MobileKeysManager> databaseProvider) {
        return new ConfigProviderFactory(module, databaseProvider);
    }

    public static TaskRunner provideConfig(AppModule module, MobileKeysManager db) {
        // A null from module.a makes checkNotNullFromProvides throw NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.a(db));
    }

    @Override
    public TaskRunner get() {
        return provideConfig(module, databaseProvider.get());
    }
}
