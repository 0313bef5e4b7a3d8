/*
 * Dialog that reports the result of a lock access attempt, taken from its arguments. On allowed
 * access it shows a success image and header, hides the button and spinner, and schedules its own
 * dismissal after 5 seconds. On any other status it shows a warning and an OK button that
 * dismisses it. The pending auto-dismiss is cancelled on pause, remembered in pendingFinish, saved
 * with the instance state, and rescheduled in full on resume.
 */
package app.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.ui.binding.LockStatusBinding;
import lock.AccessStatus;
import app.ui2.LocaleUtil;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import java.lang.ref.WeakReference;

public class LockStatusFragment extends BaseDialogFragment {
    /**
     * True once a hide has been scheduled. onResume uses it to restart the 5 s timer after a pause
     * or recreation.
     */
    boolean pendingFinish;
    private LockStatusBinding binding;
    private Resources resources;
    private Handler handler;
    private Runnable hideTask;

    private Runnable createHideTask() {
        return new WeakDelayedTask(this);
    }

    private void scheduleHide() {
        // Each call creates a new Handler on the calling thread's looper and posts a fresh task,
        // so the delay always starts again at 5000 ms.
        handler = new Handler();
        pendingFinish = true;
        handler.removeCallbacks(hideTask);
        hideTask = createHideTask();
        handler.postDelayed(hideTask, 5000);
    }

    // Holds the fragment weakly so a pending callback does not keep it alive.
    private static class WeakDelayedTask implements Runnable {
        private final WeakReference<LockStatusFragment> fragmentRef;

        public WeakDelayedTask(LockStatusFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            LockStatusFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Allows state loss so the dismissal does not throw if the host has already saved
                // its state.
                fragment.dismissAllowingStateLoss();
            }
        }
    }

    private void onOkClicked(View view) {
        dismiss();
    }

    private void showLockStatus() {
        resources = LocaleUtil.getLocalizedResources(getContext());
        binding.lockStatusButton.setText(resources.getString(R.string.ok));

        String message = getArguments().getString("lock_status_message");
        if (message != null && !message.isEmpty()) {
            binding.lockStatusMessageText.setVisibility(View.VISIBLE);
            binding.lockStatusMessageText.setText(message);
        } else
            binding.lockStatusMessageText.setVisibility(View.GONE);

        // The status argument must be present, since equals is called on it. It is compared with
        // the enum constant's string form.
        if (getArguments().getString("lock_status").equals(AccessStatus.ROOM_ACCESS_ALLOWED.toString())) {
            binding.lockStatusImage.setImageResource(R.drawable.lock_green_tick);
            binding.lockStatusHeaderText.setText(resources.getString(R.string.onboarding_header_welcome_screen));
            binding.statusButtonLayout.setVisibility(View.GONE);
            binding.lockStatusSpinnerImage.setVisibility(View.GONE);
            scheduleHide();
        } else {
            binding.lockStatusHeaderText.setText(resources.getString(R.string.sorry));
            binding.lockStatusImage.setImageResource(R.drawable.lock_warning);
            binding.statusButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        out.putBoolean("bundle_pending_finish", pendingFinish);
        super.onSaveInstanceState(out);
    }

    @Override
    public void onResume() {
        if (pendingFinish) {
            scheduleHide();
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        if (handler != null) {
            // Cancels the pending hide so it cannot fire while the dialog is not in front.
            handler.removeCallbacksAndMessages(null);
        }

        // A non-null handler means a hide was scheduled, so it is marked for rescheduling on
        // resume.
        if (isAdded() && handler != null) {
            pendingFinish = true;
        }

        super.onPause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LockStatusBinding.inflate(inflater, container, false);
        // The dialog is not cancelable, so only the OK button or the timer closes it.
        setCancelable(false);
        showLockStatus();
        binding.lockStatusButton.setOnClickListener(this::onOkClicked);
        // This runs after showLockStatus, so the value from saved state replaces any flag set by
        // scheduleHide during creation. onPause sets the flag again when a handler exists.
        pendingFinish = savedInstanceState != null && savedInstanceState.getBoolean("bundle_pending_finish", false);
        return binding.getRootLayout();
    }
}
