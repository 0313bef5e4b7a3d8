package app.ui2;

import android.content.Context;

import feedback.UserFeedbackHandler;

/**
 * Provides the module's UserFeedbackHandler. It is built from a Context that is fetched from
 * contextProvider on every get().
 */
public final class ConfigProviderFactory implements h9.a_2 {
    private final AppModule module;

    private final h9.a_2<Context> contextProvider;

    public ConfigProviderFactory(AppModule module, h9.a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public UserFeedbackHandler get() {
        return provideConfig(this.module, this.contextProvider.get());
    }

    public static ConfigProviderFactory create(AppModule module, h9.a_2<Context> contextProvider) {
        return new ConfigProviderFactory(module, contextProvider);
    }

    public static UserFeedbackHandler provideConfig(AppModule module, Context context) {
        return i8.d_2.c(module.provideUserFeedbackHandler(context));
    }
}
