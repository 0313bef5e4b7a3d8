/*
 * Progress dialog that shows a spinner while work runs, then either a green confirmation or a red
 * warning with retry and cancel buttons. Subclasses drive it by calling showWaiting, showComplete
 * or showError. applyState redraws the view when one exists and always records the state and
 * message, which are saved across recreation and redrawn in onStart. Reaching the complete state
 * posts a task that dismisses the dialog one second later and calls onFinished. pendingFinish
 * survives recreation so onStart posts that task again, and onStop cancels it. Retry forwards to
 * onRetryRequested and cancel dismisses, while back presses and outside touches do nothing.
 */
package app.fragments;

import android.app.Dialog;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.ui.animation.SpinnerAnimator;
import app.ui.binding.RetryCancelFragmentBinding;
import app.ui2.LocaleUtil;

import java.lang.ref.WeakReference;

/**
 * Abstract base fragment class using default UI and internal logic to support update feedback for
 * long term activities that have result.
 *
 * Implements default UI with spinner that can change to error or success animation.
 * Implements retry structure that will reattempt activity if result failed.
 */
public abstract class BaseStatusFragment extends BaseDialogFragment {

  private final SpinnerAnimator transitionHelper = new SpinnerAnimator();
  private ProgressState state = ProgressState.WAITING;
  /**
   * A value of 0 makes applyState clear the text instead of looking up a string resource.
   */
  private int message = R.string.empty;
  /**
   * Color resource id, not a color value, because applyState passes it to ContextCompat.getColor
   * when tinting the spinner.
   */
  private int spinnerColor;
  private Handler handler;
  /**
   * The single finish task currently posted, kept so it can be removed before reposting and in
   * onStop.
   */
  private Runnable retryTask;
  private RetryCancelFragmentBinding binding;
  private Resources r;
  /**
   * True once the complete state has scheduled its finish. It is saved in the bundle so a
   * recreated dialog reschedules the finish instead of staying open.
   */
  private boolean pendingFinish;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handler = new Handler();
    pendingFinish = savedInstanceState != null && savedInstanceState.getBoolean(
        "bundle_pending_finish", false);
    if (savedInstanceState != null) {
      // A missing or null entry falls back to WAITING, so showCurrentState always has a state to
      // switch on.
      ProgressState savedState = (ProgressState) savedInstanceState.getSerializable("bundle_state");
      if (savedState == null) {
        state = ProgressState.WAITING;
      } else {
        state = savedState;
      }
      message = savedInstanceState.getInt("bundle_message", R.string.empty);
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    outState.putBoolean("bundle_pending_finish", pendingFinish);
    outState.putSerializable("bundle_state", state);
    outState.putInt("bundle_message", message);
    super.onSaveInstanceState(outState);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    binding = RetryCancelFragmentBinding.inflate(inflater, container, false);
    View view = binding.getRoot();

    final int accentColorAttribute = R.attr.progressDialogSpinnerColor;
    final TypedValue typedValue = new TypedValue();
    // If the attribute resolves to no resource, getResourceId below returns the R.color.blue
    // fallback.
    final TypedArray typedArray =
        getActivity().obtainStyledAttributes(typedValue.data, new int[] { accentColorAttribute });
    spinnerColor = typedArray.getResourceId(0, R.color.blue);
    typedArray.recycle();

    binding.retryBtn.setOnClickListener(this::onRetryClicked);
    binding.cancelDialogBtn.setOnClickListener(this::onCancelClicked);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  private void onRetryClicked(View v) {
    onRetryRequested();
  }

  private void onCancelClicked(View v) {
    dismiss();
  }

  @Override public void onResume() {
    super.onResume();
    r = LocaleUtil.getLocalizedResources(getActivity());
    binding.cancelDialogBtn.setText(r.getText(R.string.cancel));
    binding.retryBtn.setText(r.getText(R.string.retry));
  }

  @Override public void onStart() {
    showCurrentState();
    // Reposts the finish whenever it was scheduled before, whatever the current state.
    // scheduleDelayedTask drops any task already posted, such as the one showComplete just posted
    // from showCurrentState.
    if (pendingFinish) {
      scheduleDelayedTask();
    }
    super.onStart();
  }

  @Override public void onStop() {
    if (handler != null) {
      // Removing the task keeps it from dismissing a stopped dialog. pendingFinish stays set, so
      // onStart posts it again.
      handler.removeCallbacks(retryTask);
    }
    super.onStop();
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.setCanceledOnTouchOutside(false);
    // Also turns off back-press cancelling, so only the cancel button or the finish task closes
    // the dialog.
    setCancelable(false);
    return dialog;
  }

  public boolean isPendingFinish() {
    return pendingFinish;
  }

  /**
   * Create a Runnable that will notify results to client
   */
  private Runnable createDelayedTask() {
    return new DelayedTaskRunnable(this);
  }

  public abstract void onRetryRequested();

  public abstract void onFinished();

  private void scheduleDelayedTask() {
    if (handler != null) {
      // The handler is created in onCreate, so calls made before that are ignored and leave
      // pendingFinish false.
      pendingFinish = true;
      // Removing the previous task first means repeated calls restart the one-second wait rather
      // than stacking several finishes.
      handler.removeCallbacks(retryTask);
      retryTask = createDelayedTask();
      handler.postDelayed(retryTask, 1000L);
    }
  }

  private void showCurrentState() {
    switch (state) {
      case WAITING:
        showWaiting(message);
        break;
      case COMPLETE:
        showComplete(message);
        break;
      case ERROR:
        showError(message);
        break;
      default:
        break;
    }
  }

  /**
   * Shows spinner animation with correct message.
   *
   * @param message message to be shown
   */
  public void showWaiting(int message) {
    applyState(BaseStatusFragment.ProgressState.WAITING,
        BaseStatusFragment.AnimationType.SPIN,
        View.GONE,
        message,
        R.color.gray_dark,
        R.drawable.asterix_spinner, spinnerColor);
  }

  /**
   * Shows done animation with correct message.
   *
   * @param message message to be shown
   */
  public void showComplete(int message) {
    applyState(BaseStatusFragment.ProgressState.COMPLETE,
        BaseStatusFragment.AnimationType.FADE,
        View.GONE,
        message,
        R.color.text_green,
        R.drawable.asterix_confirmed,
        R.color.successful_green);
    // Completion is the only state that closes the dialog itself. A showError within that second
    // does not cancel the posted task.
    scheduleDelayedTask();
  }

  /**
   * Shows warning animation with correct message.
   *
   * @param message message to be shown
   */
  public void showError(int message) {
    applyState(BaseStatusFragment.ProgressState.ERROR,
        BaseStatusFragment.AnimationType.FADE,
        View.VISIBLE,
        message,
        R.color.text_dark_red,
        R.drawable.asterix_warning,
        R.color.warning_red);
  }

  private void applyState(final ProgressState state,
                          BaseStatusFragment.AnimationType animationType,
                          final int visibility,
                          final int message,
                          final int color,
                          final int animation,
                          final int filterColor) {
    // Without a view, only the fields below are updated, and onStart draws them later through
    // showCurrentState.
    if (getView() != null) {
      if (message == 0) {
        binding.messageDialogTxt.setText("");
      } else {
        binding.messageDialogTxt.setText(
            LocaleUtil.getLocalizedResources(getActivity()).getString(message));
      }
      // Buttons are GONE while waiting or complete and VISIBLE on error, so retry and cancel
      // appear only after a failure.
      binding.cancelDialogBtn.setVisibility(visibility);
      binding.retryBtn.setVisibility(visibility);
      binding.cardImage.clearAnimation();
      binding.cardImage.setColorFilter(ContextCompat.getColor(getActivity(), filterColor));
      binding.cardImage.setImageResource(animation);

      if (animationType == BaseStatusFragment.AnimationType.FADE) {
        transitionHelper.fade(binding.cardImage).start();
      } else {
        transitionHelper.spin(binding.cardImage).start();
      }
      binding.messageDialogTxt.setTextColor(ContextCompat.getColor(getActivity(), color));
    }
    this.message = message;
    this.state = state;
  }

  /**
   * State of the dialog showing to the user
   */
  private enum ProgressState {
    WAITING, COMPLETE, ERROR
  }

  /**
   * Type of animation to play, spinning or static change
   */
  private enum AnimationType {SPIN, FADE}

  /**
   * Runnable holding a weak reference that dismisses the fragment and reports it finished
   */
  private static class DelayedTaskRunnable implements Runnable {
    /**
     * Weak, so a posted task does not keep the fragment alive. If the fragment has been collected,
     * run does nothing.
     */
    private final WeakReference<BaseStatusFragment> owner;

    public DelayedTaskRunnable(BaseStatusFragment fragment) {
      owner = new WeakReference<>(fragment);
    }

    @Override public void run() {
      BaseStatusFragment fragment = owner.get();
      if (fragment != null) {
        fragment.dismiss();
        fragment.onFinished();
      }
    }
  }
}
