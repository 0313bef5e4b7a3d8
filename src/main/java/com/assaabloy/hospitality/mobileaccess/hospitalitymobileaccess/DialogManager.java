/*
 * Shows and dismisses the app's dialog fragments, using each dialog's fragment tag as its identity
 * so that a second request for the same tag does not stack a second copy. Most show methods build
 * a new fragment and pass it to showDialogIfAbsent, which looks the tag up through findDialog and
 * shows the dialog only when nothing holds that tag. The error and retry dialogs instead reuse a
 * found instance and update its text and listener. The lock-feedback methods push pending fragment
 * transactions through before checking tags, because a plain show is committed later and a lookup
 * right after it would still miss.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.fragments.BluetoothDisabledFragment;
import app.fragments.CheckInTimeFragment;
import app.fragments.LicenseFragment;
import app.fragments.LocationNoticeFragment;
import app.fragments.LockStatusFragment;
import app.fragments.MessageFragment;
import app.fragments.OnActionListener;
import app.fragments.PasscodeWarningFragment;
import app.fragments.PermissionFragment;
import app.fragments.RegistrationFailedFragment;
import app.fragments.RegistrationInvalidFragment;
import app.fragments.UnlockingFragment;
import app.fragments.UnregisterFragment;
import app.fragments.UpdateAvailableFragment;

import errors.AccessErrorMapper;

import errors.ErrorType;
import app.lock.Feedback;

import org.joda.time.DateTime;

/**
 * DialogManager is a helper class which manages dialog showing and dismissing. Currently, the
 * implementation is limited to only a few types of dialogs, but it can be extended with more dialog
 * types.
 */
public class DialogManager {
    /**
     * Shared by all DialogManager instances. The factory holds no state; it only builds new
     * MessageFragment instances.
     */
    private static final ErrorDialogFactory errorDialogFactory = new ErrorDialogFactory();

    /**
     * Does nothing when the manager is null or no fragment carries the tag.
     * dismissAllowingStateLoss lets this run even after the activity has saved its state, where a
     * plain dismiss would throw.
     */
    public void dismissDialog(FragmentManager fragmentManager, String tag) {
        DialogFragment dialog = findDialog(fragmentManager, tag);
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Returns the fragment registered under the tag, typed as whatever dialog type the caller
     * assigns it to. Returns null when the manager is null or nothing has that tag. Only committed
     * fragments are found, so a dialog whose show is still pending is missed.
     */
    @SuppressWarnings("unchecked")
    public <T extends DialogFragment> T findDialog(FragmentManager fragmentManager, String tag) {
        T result = null;
        if (fragmentManager != null) {
            try {
                result = (T) fragmentManager.findFragmentByTag(tag);
            } catch (ClassCastException ignored) {
            }
        }
        return result;
    }

    public void showBluetoothDialog(FragmentManager fragmentManager) {
        BluetoothDisabledFragment dialog = new BluetoothDisabledFragment();
        showDialogIfAbsent(fragmentManager, dialog, "tag_bluetooth_dialog");
    }

    /**
     * The tag decides uniqueness: if any fragment already holds it, the passed dialog is dropped
     * unshown. Because show commits asynchronously, two calls in quick succession can both miss
     * and both show.
     */
    public void showDialogIfAbsent(FragmentManager fragmentManager, DialogFragment dialog, String tag) {
        DialogFragment dlg = findDialog(fragmentManager, tag);
        if (dlg == null) {
            dialog.show(fragmentManager, tag);
        }
    }

    /**
     * When an error dialog is already up, its message and listener are replaced in place. The
     * later showDialogIfAbsent call then does nothing, so the user sees the new text in the same
     * dialog; otherwise a new dialog is built and shown. Cancelability is set in both cases.
     */
    public void showErrorDialog(
            FragmentManager fragmentManager,
            String message,
            boolean userInteractionAllowed,
            OnActionListener listener) {
        MessageFragment dialog = findDialog(fragmentManager, "tag_error_dialog");
        if (dialog == null) {
            dialog = errorDialogFactory.createErrorDialog(message, listener);
        } else {
            dialog.setText(message);
            dialog.setController(listener);
        }
        dialog.setCancelable(userInteractionAllowed);
        showDialogIfAbsent(fragmentManager, dialog, "tag_error_dialog");
    }

    public void showEtaDialog(
            FragmentManager fragmentManager,
            String hotelTimeZoneOffset,
            DateTime hotelTime,
            DateTime selectedTime) {
        CheckInTimeFragment dialog =
                CheckInTimeFragment.newInstance(hotelTimeZoneOffset, hotelTime, selectedTime);
        showDialogIfAbsent(fragmentManager, dialog, "tag_eta_dialog");
    }

    public void showLegalConsentDialog(FragmentManager fragmentManager) {
        LicenseFragment dialog = new LicenseFragment();
        showDialogIfAbsent(fragmentManager, dialog, "tag_legal_consent_dialog");
    }

    public void showLocationDialog(FragmentManager fragmentManager) {
        LocationNoticeFragment dialog = new LocationNoticeFragment();
        showDialogIfAbsent(fragmentManager, dialog, "tag_location_dialog");
    }

    /**
     * Removes any earlier result dialog before the progress dialog goes up. A second call while
     * the progress dialog is showing leaves it as it is.
     */
    public void showLockFeedbackDialog(FragmentManager fragmentManager) {
        dismissDialog(fragmentManager, "tag_lock_feedback_result_dialog");
        // Added at once, so the closed event's dismiss that may follow right after finds it.
        if (findDialog(fragmentManager, "tag_lock_feedback_progress_dialog") == null) {
            new UnlockingFragment().showNow(fragmentManager, "tag_lock_feedback_progress_dialog");
        }
    }

    /**
     * Feedback values NO_FEEDBACK and NON_STANDARD_DATA_FORMAT show nothing. Any other value shows
     * a LockStatusFragment, with the status and message strings passed as arguments under
     * lock_status and lock_status_message.
     */
    public void showLockFeedbackResultDialog(
            FragmentManager fragmentManager,
            AccessErrorMapper errorMapper,
            String lockStatus,
            String lockStatusMessage) {
        Feedback feedback = errorMapper.getFeedback();
        if (!feedback.equals(Feedback.NO_FEEDBACK)
                && !feedback.equals(Feedback.NON_STANDARD_DATA_FORMAT)) {
            Bundle bundle = new Bundle();
            bundle.putString("lock_status", lockStatus);
            bundle.putString("lock_status_message", lockStatusMessage);

            LockStatusFragment dialog = new LockStatusFragment();
            dialog.setArguments(bundle);
            // The previous result's dismiss is carried out first, so it does not keep the new one out.
            fragmentManager.executePendingTransactions();
            showDialogIfAbsent(fragmentManager, dialog, "tag_lock_feedback_result_dialog");
        }
    }

    public void showPermissionDialog(FragmentManager fragmentManager) {
        PermissionFragment dialog = new PermissionFragment();
        showDialogIfAbsent(fragmentManager, dialog, "tag_permission_dialog");
    }

    /**
     * Returns true only for UNAUTHORIZED, after showing the registration-invalid dialog. Every
     * other error type returns false and shows nothing, leaving the caller to handle it.
     */
    public boolean handleUnauthorized(ErrorType errorCode, FragmentManager fragmentManager) {
        switch (errorCode) {
            case UNAUTHORIZED:
                showUnauthorizedErrorDialog(fragmentManager);
                return true;
        }
        return false;
    }

    /**
     * Displays an Error dialog with a specific message
     *
     * @param fragmentManager the fragment manager instance
     * @param status message describing the error reason to show in the dialog
     */
    public void showRegistrationFailedDialog(FragmentManager fragmentManager, String status) {
        Bundle bundle = new Bundle();
        // The message travels as a fragment argument, under a key distinct from the dialog tag
        // used below, so it is kept when the fragment is recreated.
        bundle.putString("tag_registration_failed_message", status);

        RegistrationFailedFragment dialog = new RegistrationFailedFragment();
        dialog.setArguments(bundle);

        showDialogIfAbsent(fragmentManager, dialog, "tag_registration_failed_error");
    }

    /**
     * Works like showErrorDialog: an existing retry dialog is reused by updating its text and
     * listener. Unlike showErrorDialog, it leaves cancelability at the fragment's own setting.
     */
    public void showRetryErrorDialog(
            FragmentManager fragmentManager,
            String message,
            OnActionListener listener) {
        MessageFragment dialog = findDialog(fragmentManager, "tag_retry_error_dialog");
        if (dialog == null) {
            dialog = errorDialogFactory.createRetryErrorDialog(message, listener);
        } else {
            dialog.setText(message);
            dialog.setController(listener);
        }
        showDialogIfAbsent(fragmentManager, dialog, "tag_retry_error_dialog");
    }

    public void showSecurityDialog(FragmentManager fragmentManager) {
        PasscodeWarningFragment dialog = new PasscodeWarningFragment();
        showDialogIfAbsent(fragmentManager, dialog, "tag_security_dialog");
    }

    public void showUnauthorizedErrorDialog(FragmentManager fragmentManager) {
        RegistrationInvalidFragment dialog = new RegistrationInvalidFragment();
        showDialogIfAbsent(fragmentManager, dialog, "tag_unauthorized_error_dialog");
    }

    public void showUnregisterConfirmationDialog(FragmentManager fragmentManager) {
        UnregisterFragment dialog = new UnregisterFragment();
        showDialogIfAbsent(fragmentManager, dialog, "tag_unregister_confirmation_dialog");
    }

    public void showForceUpdateDialog(FragmentManager fragmentManager) {
        UpdateAvailableFragment dialog = new UpdateAvailableFragment();
        showDialogIfAbsent(fragmentManager, dialog, "tag_force_update_dialog");
    }
}
