/*
 * Binds a screen with an arrival text, a sub text, an unregister CustomButton and a cancel Button
 * under a LinearLayout root. inflate builds the layout detached, adds it to the parent when asked
 * and binds it. bind checks the four ids in order and throws a NullPointerException naming the
 * first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.CustomButton;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

public final class UnregisterFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arrivalText;

  @NonNull
  public final TextView subText;

  @NonNull
  public final CustomButton unregisterBtn;

  @NonNull
  public final Button unregisterCancelBtn;

  private UnregisterFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView arrivalText,
      @NonNull TextView subText, @NonNull CustomButton unregisterBtn,
      @NonNull Button unregisterCancelBtn) {
    this.rootView = rootView;
    this.arrivalText = arrivalText;
    this.subText = subText;
    this.unregisterBtn = unregisterBtn;
    this.unregisterCancelBtn = unregisterCancelBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnregisterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the new root, not the parent, is returned and bound; parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.unregister_fragment, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnregisterFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.arrivalText;
      TextView arrivalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (arrivalText == null) {
        break missingId;
      }

      // subText shares its id name with the unauthorized screen; each bind searches only under its
      // own root, so the two screens do not conflict.
      id = R.id.subText;
      TextView subText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.unregisterBtn;
      CustomButton unregisterBtn = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (unregisterBtn == null) {
        break missingId;
      }

      id = R.id.unregisterCancelBtn;
      // Typed as Button, unlike unregisterBtn, so the view under this id must be a Button or
      // subclass, or the cast throws ClassCastException.
      Button unregisterCancelBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (unregisterCancelBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new UnregisterFragmentBinding((LinearLayout) rootView, arrivalText, subText,
          unregisterBtn, unregisterCancelBtn);
    }
    // For example, if unregisterBtn is absent, id is R.id.unregisterBtn here and the message ends
    // with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
