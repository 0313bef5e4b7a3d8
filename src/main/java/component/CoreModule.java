package component;

import android.content.Context;

/**
 * The one module the application supplies: it holds the application context.
 */
public class CoreModule {
    private final Context context;

    public CoreModule(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context provideContext() {
        return context;
    }
}
