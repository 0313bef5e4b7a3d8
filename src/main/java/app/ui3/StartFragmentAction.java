/*
 * Works like StartActivityAction but launches from a fragment, so the result and its request code
 * come back to that fragment.
 */
package app.ui3;

import android.content.Intent;

import androidx.fragment.app.Fragment;

final class StartFragmentAction extends DialogAction {

  final Intent intent;

  final Fragment fragment;

  final int requestCode;

  StartFragmentAction(Intent intent, Fragment fragment, int requestCode) {
    this.intent = intent;
    this.fragment = fragment;
    this.requestCode = requestCode;
  }

  @Override
  public final void launch() {
    // A null intent is skipped silently.
    if (intent != null) {
      fragment.startActivityForResult(intent, requestCode);
    }
  }
}
