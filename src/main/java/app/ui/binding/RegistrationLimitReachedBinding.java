/*
 * Gives typed access to an image, an error text and a confirming CustomButton in the
 * registration_limit_reached layout, rooted at a LinearLayout. inflate creates that tree and
 * passes its root to bind. bind finds the three children by ID in order and throws for the first
 * one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.CustomButton;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

public final class RegistrationLimitReachedBinding {
  private final LinearLayout rootView;

  public final ImageView cardImage;

  public final TextView errorText;

  public final CustomButton okConfirmationBtn;

  private RegistrationLimitReachedBinding(LinearLayout rootView, ImageView cardImage,
      TextView errorText, CustomButton okConfirmationBtn) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.errorText = errorText;
    this.okConfirmationBtn = okConfirmationBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationLimitReachedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout parameters; attaching
    // happens in the addView below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.registration_limit_reached, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationLimitReachedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Each null lookup breaks here with id set to the ID just tried, so the code after the block
    // reports exactly that one.
    missingId: {
      id = R.id.cardImage;
      ImageView cardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.okConfirmationBtn;
      CustomButton okConfirmationBtn = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (okConfirmationBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new RegistrationLimitReachedBinding((LinearLayout) rootView, cardImage, errorText,
          okConfirmationBtn);
    }
    // getResourceName yields the full resource name for the exception text, for example one ending
    // in id/errorText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
