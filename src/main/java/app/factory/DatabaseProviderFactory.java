/*
 * get() resolves context, KeyIdList and MobileKeyStorage in that order, then hands them to the
 * static provideDatabase, which returns module.c's result. Preconditions.checkNotNullFromProvides
 * throws NullPointerException if that result is null.
 */
package app.factory;

import android.content.Context;

import app.ble.KeyIdList;
import app.ble.MobileKeysManager;
import app.ble.MobileKeyStorage;

/**
 * Builds the MobileKeysManager from the module and three providers: context, KeyIdList and
 * MobileKeyStorage.
 */
public final class DatabaseProviderFactory implements javax.inject.Provider<MobileKeysManager> {
    private final AppModule module;
    private final javax.inject.Provider<Context> contextProvider;

    /**
     * Supplies the KeyIdList passed as the second argument to module.c.
     */
    private final javax.inject.Provider<KeyIdList> configProvider;

    /**
     * Supplies the MobileKeyStorage passed as the third argument to module.c.
     */
    private final javax.inject.Provider<MobileKeyStorage> channelProvider;

    public DatabaseProviderFactory(
            AppModule module,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<KeyIdList> configProvider,
            javax.inject.Provider<MobileKeyStorage> channelProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.channelProvider = channelProvider;
    }

    public static DatabaseProviderFactory create(
            AppModule module,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<KeyIdList> configProvider,
            javax.inject.Provider<MobileKeyStorage> channelProvider) {
        return new DatabaseProviderFactory(module, contextProvider, configProvider, channelProvider);
    }

    public static MobileKeysManager provideDatabase(
            AppModule module,
            Context context,
            KeyIdList config,
            MobileKeyStorage channel) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.c(context, config, channel));
    }

    @Override
    public MobileKeysManager get() {
        // This class keeps no instance between calls, so each get() asks all three providers again
        // and calls module.c again.
        return provideDatabase(
                module,
                contextProvider.get(),
                configProvider.get(),
                channelProvider.get());
    }
}
