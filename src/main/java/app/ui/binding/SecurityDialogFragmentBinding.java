/*
 * Inflates the security_dialog_fragment layout, or wraps one already inflated, and exposes an
 * image, an info text and an OK button below a LinearLayout root. inflate inflates detached, adds
 * the view to parent only when asked, and passes the new root to bind. bind either builds the
 * binding or throws naming the first missing view.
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

public final class SecurityDialogFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView securityInfoTxt;

  @NonNull
  public final CustomButton securityOkBtn;

  private SecurityDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cardImage, @NonNull TextView securityInfoTxt,
      @NonNull CustomButton securityOkBtn) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.securityInfoTxt = securityInfoTxt;
    this.securityOkBtn = securityOkBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout params. With attachToParent true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.security_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the shared error path with id still set to that lookup's ID. If
    // cardImage and securityInfoTxt exist but securityOkBtn does not, the exception names
    // securityOkBtn.
    missingId: {
      id = R.id.cardImage;
      ImageView cardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.securityInfoTxt;
      TextView securityInfoTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (securityInfoTxt == null) {
        break missingId;
      }

      id = R.id.securityOkBtn;
      CustomButton securityOkBtn = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (securityOkBtn == null) {
        break missingId;
      }

      return new SecurityDialogFragmentBinding((LinearLayout) rootView, cardImage, securityInfoTxt,
          securityOkBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
