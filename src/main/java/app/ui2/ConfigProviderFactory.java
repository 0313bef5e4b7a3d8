/*
 * Dagger provider for the UserFeedbackHandler built by AppModule. Each get fetches a Context from
 * the context provider and passes it to the module. provideConfig is the static path, and
 * checkNotNullFromProvides throws if the module returns null.
 */
package app.ui2;

import android.content.Context;

import feedback.UserFeedbackHandler;

public final class ConfigProviderFactory implements javax.inject.Provider<UserFeedbackHandler> {
    private final AppModule module;

    private final javax.inject.Provider<Context> contextProvider;

    public ConfigProviderFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public UserFeedbackHandler get() {
        // Nothing is cached here: every get asks the context provider and the module again.
        return provideConfig(this.module, this.contextProvider.get());
    }

    public static ConfigProviderFactory create(AppModule module, javax.inject.Provider<Context> contextProvider) {
        return new ConfigProviderFactory(module, contextProvider);
    }

    public static UserFeedbackHandler provideConfig(AppModule module, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUserFeedbackHandler(context));
    }
}
