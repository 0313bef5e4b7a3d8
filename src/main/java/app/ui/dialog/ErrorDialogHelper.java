package app.ui.dialog;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows an error message at the bottom of an activity's content. One helper shows one message at a
 * time: showing again replaces the message on screen.
 */
public class ErrorDialogHelper {

    private String message = "";
    private Snackbar snackbar;

    public void setMessage(String message) {
        this.message = message;
    }

    /** Sets the message to show; same as {@link #setMessage(String)}. */
    public void show(String message) {
        setMessage(message);
    }

    /** Shows the last set message over the activity's content. */
    public void show(Activity activity) {
        dismiss();
        snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /** Hides the message if it is still shown. */
    public void dismiss() {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }
}
