/*
 * Status screen that turns the base fragment's finish and retry callbacks into decline and accept
 * events for a hosting activity that implements ConfirmationListener.
 */
package app.fragments;

import android.app.Activity;
import android.os.Bundle;

public class ConfirmationFragment extends BaseStatusFragment {

    public interface ConfirmationListener {
        void onAccept();

        void onDecline();
    }
    /**
     * Set only in onAttach and only when the host activity implements the interface; while it
     * stays null, onFinished and onRetryRequested do nothing.
     */
    private ConfirmationFragment.ConfirmationListener listener;

    @Override
    public void onAttach(final Activity context) {
        if (context instanceof ConfirmationListener)
            this.listener = (ConfirmationListener) context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onFinished() {
        if (this.listener != null) this.listener.onDecline();
    }

    @Override
    public void onRetryRequested() {
        if (this.listener != null) this.listener.onAccept();
    }

    public static ConfirmationFragment newInstance() {
        return new ConfirmationFragment();
    }
}
