/*
 * Concrete status dialog that forwards retry and finish callbacks to the hosting activity when it
 * implements StatusListener. Otherwise both callbacks are ignored.
 */
package app.fragments;

import android.app.Activity;
import android.os.Bundle;

/**
 * Dialog fragment implementing a generic state dialog with one retry and done action
 *
 */
public class StatusDialogFragment extends BaseStatusFragment {
  private StatusListener listener;

  /**
   * No arguments are needed, and the dialog starts in the waiting state set by the base class.
   */
  public static StatusDialogFragment newInstance() {
    return new StatusDialogFragment();
  }

  @Override
  public void onFinished() {
    if (listener != null) {
      listener.onFinished();
    }
  }

  @Override
  public void onRetryRequested() {
    if (listener != null) {
      listener.onRetry();
    }
  }

  @Override public void onAttach(Activity context) {
    if (context instanceof StatusListener) {
      listener = (StatusListener) context;
    }
    super.onAttach(context);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  public interface StatusListener {
    void onRetry();

    void onFinished();
  }
}
