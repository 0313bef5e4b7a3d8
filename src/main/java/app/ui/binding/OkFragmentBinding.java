/*
 * Binds the simple OK message layout: a CustomButton, an image and a text view under a
 * RelativeLayout root. inflate creates the tree under an optional parent and hands it to bind,
 * which resolves the three views in order and stores them. The first view not found aborts binding
 * with a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.CustomButton;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

public final class OkFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the ID bt_ok, so the field name and the ID name differ; renaming either one
   * independently is fine.
   */
  @NonNull
  public final CustomButton okButton;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView messageDialogText;

  /**
   * Only bind constructs this, after each lookup has returned a non-null view.
   */
  private OkFragmentBinding(@NonNull RelativeLayout rootView, @NonNull CustomButton okButton,
      @NonNull ImageView cardImage, @NonNull TextView messageDialogText) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.cardImage = cardImage;
    this.messageDialogText = messageDialogText;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static OkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent used only for layout params; attaching is a separate, opt-in
    // step that needs a non-null parent.
    View root = inflater.inflate(R.layout.ok_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OkFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookup: bt_ok, cardImage, messageDialogTxt. The first one absent is the one
    // reported.
    missingId: {
      id = R.id.bt_ok;
      CustomButton okButton = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.cardImage;
      ImageView cardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.messageDialogTxt;
      TextView messageDialogText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageDialogText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new OkFragmentBinding((RelativeLayout) rootView, okButton, cardImage,
          messageDialogText);
    }
    // The stored id is turned into its resource name so the message points at the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
