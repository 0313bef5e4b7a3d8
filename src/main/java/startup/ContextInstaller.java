package startup;

import android.content.Context;

/**
 * Runs in Application.attachBaseContext, before anything else of the app. The build has no
 * secondary dex files, so there is nothing to install; the hook stays for the start order.
 */
public final class ContextInstaller {
    private ContextInstaller() {
    }

    public static void install(Context context) {
    }
}
