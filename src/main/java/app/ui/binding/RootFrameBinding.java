/*
 * Wraps a single FrameLayout and does no child lookups. bind rejects null with a
 * NullPointerException naming rootView and throws ClassCastException for any other view type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class RootFrameBinding {
  @NonNull
  private final FrameLayout rootView;

  private RootFrameBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static RootFrameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootFrameBinding((FrameLayout) rootView);
  }
}
