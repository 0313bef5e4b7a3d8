package app.ui2;

import android.content.Context;

/**
 * Fetches the Context from contextProvider on every get() and then builds the store through the
 * module.
 */
public final class ContextStoreFactory implements h9.a_2 {
    private final AppModule module;

    private final h9.a_2<Context> contextProvider;

    public ContextStoreFactory(AppModule module, h9.a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ContextStore get() {
        return provideStore(this.module, this.contextProvider.get());
    }

    public static ContextStoreFactory create(AppModule module, h9.a_2<Context> contextProvider) {
        return new ContextStoreFactory(module, contextProvider);
    }

    public static ContextStore provideStore(AppModule module, Context context) {
        return i8.d_2.c(module.provideContextStore(context));
    }
}
