/*
 * Opens an app's Play Store listing through a market: URI and falls back to the web listing when
 * no app handles that URI.
 */
package app.ui2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class StoreLauncher {
    private static Intent buildMarketIntent(Uri uri) {
        final Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets a non-Activity context start the activity, and CLEAR_TASK clears the task
        // it lands in.
        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return marketIntent;
    }

    public static void openStoreListing(Context context, String pkg) {
        // A null context or a null or empty package name does nothing.
        if (context == null || pkg == null || pkg.isEmpty()) {
            return;
        }

        try {
            context.startActivity(buildMarketIntent(Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException marketNotInstalled) {
            // An ActivityNotFoundException from this fallback is not caught here and reaches the
            // caller.
            context.startActivity(buildMarketIntent(Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }
}
