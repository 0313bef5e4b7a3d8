/*
 * Starts the stored intent from an activity with a request code, so the outcome comes back to that
 * activity's onActivityResult.
 */
package app.ui3;

import android.app.Activity;
import android.content.Intent;

final class StartActivityAction extends DialogAction {

    final Intent intent;
    final int requestCode;

    final Activity activity;

    StartActivityAction(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void launch() {
        // A null intent launches nothing; the dialog is still dismissed.
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
