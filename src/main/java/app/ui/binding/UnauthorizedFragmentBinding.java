/*
 * Binds a screen with an image, a message, a sub text and a re-register button inside a
 * LinearLayout root. inflate builds the layout, attaches it to the parent only on request and then
 * runs bind. bind looks up the four ids in order and throws a NullPointerException naming the
 * first absent one.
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

public final class UnauthorizedFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView messageDialogTxt;

  @NonNull
  public final TextView subText;

  @NonNull
  public final CustomButton unauthorizedReRegisterBtn;

  private UnauthorizedFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView cardImage,
      @NonNull TextView messageDialogTxt, @NonNull TextView subText,
      @NonNull CustomButton unauthorizedReRegisterBtn) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.messageDialogTxt = messageDialogTxt;
    this.subText = subText;
    this.unauthorizedReRegisterBtn = unauthorizedReRegisterBtn;
  }

  /**
   * Returns the LinearLayout that bind received, the top of the inflated layout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnauthorizedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters and the new root, not the
    // parent, is returned and bound; attaching is done by hand below.
    View root = inflater.inflate(R.layout.unauthorized_fragment, parent, false);
    // parent may be null only when attachToParent is false, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnauthorizedFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // If cardImage and messageDialogTxt exist but subText does not, id stays at R.id.subText and
    // the button is never looked up.
    missingId: {
      id = R.id.cardImage;
      ImageView cardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.messageDialogTxt;
      TextView messageDialogTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageDialogTxt == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.unauthorizedReRegisterBtn;
      CustomButton unauthorizedReRegisterBtn = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (unauthorizedReRegisterBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new UnauthorizedFragmentBinding((LinearLayout) rootView, cardImage, messageDialogTxt,
          subText, unauthorizedReRegisterBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
