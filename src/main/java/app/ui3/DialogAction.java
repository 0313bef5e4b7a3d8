/*
 * A dialog button listener that starts an activity, through the activity or fragment subclass
 * chosen by the factory methods, and then closes the dialog.
 */
package app.ui3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;

public abstract class DialogAction implements DialogInterface.OnClickListener {

    public static DialogAction forActivity(Activity activity, Intent intent, int requestCode) {
        return new StartActivityAction(intent, activity, requestCode);
    }

    public static DialogAction forFragment(Fragment fragment, Intent intent, int requestCode) {
        return new StartFragmentAction(intent, fragment, requestCode);
    }

    protected abstract void launch();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A missing target activity is caught so the click cannot crash, and the finally block
        // dismisses the dialog in every case.
        try {
            launch();
        } catch (ActivityNotFoundException e) {
            Build.FINGERPRINT.contains("generic");
        } finally {
            dialog.dismiss();
        }
    }
}
