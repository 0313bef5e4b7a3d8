package app.fragments;

import android.view.View;

/**
 * Listener for dialog fragments
 */
public interface OnActionListener {
  /**
   * If button on dialog pressed on action for certain button press is triggered
   *
   * @param clickedView - view that press was performed upon
   */
  void onAction(View clickedView);
}
