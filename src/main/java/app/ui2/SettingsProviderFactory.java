package app.ui2;

import android.content.Context;

import app.notification.CheckInNotificationScheduler;

/**
 * Provides the module's CheckInNotificationScheduler. It is built from a Context that is fetched
 * from contextProvider on every get().
 */
public final class SettingsProviderFactory implements h9.a_2 {
    private final AppModule module;

    private final h9.a_2<Context> contextProvider;

    public SettingsProviderFactory(AppModule module, h9.a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public CheckInNotificationScheduler get() {
        return provideSettings(this.module, this.contextProvider.get());
    }

    public static SettingsProviderFactory create(AppModule module, h9.a_2<Context> contextProvider) {
        return new SettingsProviderFactory(module, contextProvider);
    }

    public static CheckInNotificationScheduler provideSettings(AppModule module, Context context) {
        return i8.d_2.c(module.provideCheckInNotificationScheduler(context));
    }
}
