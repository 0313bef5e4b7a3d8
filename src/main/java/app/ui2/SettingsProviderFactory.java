package app.ui2;

import android.content.Context;

import app.notification.CheckInNotificationScheduler;

/**
 * Dagger provider for the CheckInNotificationScheduler that AppModule builds from a Context. The
 * Context comes from the context provider on each get. provideSettings is the static path, and
 * checkNotNullFromProvides throws if the module returns null.
 */
public final class SettingsProviderFactory implements javax.inject.Provider<CheckInNotificationScheduler> {
    private final AppModule module;

    private final javax.inject.Provider<Context> contextProvider;

    public SettingsProviderFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public CheckInNotificationScheduler get() {
        // Nothing is cached here: every get asks the context provider and the module again.
        return provideSettings(this.module, this.contextProvider.get());
    }

    public static SettingsProviderFactory create(AppModule module, javax.inject.Provider<Context> contextProvider) {
        return new SettingsProviderFactory(module, contextProvider);
    }

    public static CheckInNotificationScheduler provideSettings(AppModule module, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCheckInNotificationScheduler(context));
    }
}
