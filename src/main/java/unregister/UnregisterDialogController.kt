/*
 * Holds at most one progress dialog and one other dialog, error or retry, in two separate fields.
 * showError closes the progress dialog before opening its own. Error buttons call the Callbacks
 * given at construction, while showRetry takes its own action. None of the dialogs can be
 * cancelled, so only a button or a dismiss call closes them.
 */
package unregister

import android.app.Activity
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.error.HMAException
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R
import errors.ErrorType

/**
 * The dialogs of the unregister flow on the settings screen: a progress dialog while the request
 * runs, an error with Retry and Restart when it fails, and a Retry offer when the local data could
 * not be cleared.
 */
class UnregisterDialogController(private val activity: Activity, private val callbacks: Listener.Callbacks) {

    interface Listener {
        interface Callbacks {
            fun onRetry()
            fun onRestart()
        }
    }

    private var dialog: AlertDialog? = null
    /**
     * This is kept apart from dialog so that dismissing one kind never closes the other.
     */
    private var progressDialog: AlertDialog? = null

    fun showProgress() {
        // A second call while the progress dialog is showing does nothing, so dialogs never stack.
        if (progressDialog?.isShowing == true) return
        progressDialog = AlertDialog.Builder(activity)
            .setTitle(R.string.unregister_in_progress)
            .setView(ProgressBar(activity))
            .setCancelable(false)
            .show()
    }

    fun dismissProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    fun showError(error: HMAException) {
        dismissProgress()
        // Only ErrorType.NETWORK shows the network message; every other code falls back to the
        // unknown-error text.
        val message = if (error.errorCode == ErrorType.NETWORK) R.string.error_network else R.string.error_text_unknown
        show(AlertDialog.Builder(activity)
            .setTitle(R.string.unregister_title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.retry) { _, _ -> callbacks.onRetry() }
            .setNegativeButton(R.string.unregister_restart) { _, _ -> callbacks.onRestart() })
    }

    fun showRetry(onRetry: () -> Unit) {
        show(AlertDialog.Builder(activity)
            .setTitle(R.string.unregister_title)
            .setMessage(R.string.unregister_clear_data_failed)
            .setCancelable(false)
            .setPositiveButton(R.string.retry) { _, _ -> onRetry() })
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Dismisses the previous dialog before opening a new one, so the dialog field always refers to
     * the only non-progress dialog on screen.
     */
    private fun show(builder: AlertDialog.Builder) {
        dismiss()
        dialog = builder.show()
    }
}
