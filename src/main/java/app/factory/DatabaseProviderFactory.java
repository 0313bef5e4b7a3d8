package app.factory;

import android.content.Context;

import app.ble.KeyIdList;
import app.ble.MobileKeysManager;
import app.ble.ScanChannel;

/**
 * Builds the MobileKeysManager from the module and three providers: context, KeyIdList and
 * ScanChannel.
 */
public final class DatabaseProviderFactory implements h9.a_2 {
    private final AppModule module;
    private final h9.a_2<Context> contextProvider;

    private final h9.a_2<KeyIdList> configProvider;

    private final h9.a_2<ScanChannel> channelProvider;

    public DatabaseProviderFactory(
            AppModule module,
            h9.a_2<Context> contextProvider,
            h9.a_2<KeyIdList> configProvider,
            h9.a_2<ScanChannel> channelProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.channelProvider = channelProvider;
    }

    public static DatabaseProviderFactory create(
            AppModule module,
            h9.a_2<Context> contextProvider,
            h9.a_2<KeyIdList> configProvider,
            h9.a_2<ScanChannel> channelProvider) {
        return new DatabaseProviderFactory(module, contextProvider, configProvider, channelProvider);
    }

    /**
     * Static so the value can be built without a factory instance. The argument order must match
     * module.c(context, config, channel).
     */
    public static MobileKeysManager provideDatabase(
            AppModule module,
            Context context,
            KeyIdList config,
            ScanChannel channel) {
        return i8.d_2.c(module.c(context, config, channel));
    }

    @Override
    public MobileKeysManager get() {
        // All three providers are queried on every get(), in context, config, channel order.
        // Nothing is held here between calls.
        return provideDatabase(
                module,
                contextProvider.get(),
                configProvider.get(),
                channelProvider.get());
    }
}
