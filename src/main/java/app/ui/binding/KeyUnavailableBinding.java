/*
 * Binds an existing view tree that holds an image and a text view for the key-unavailable state.
 * bind looks up both ids beneath the root and throws NullPointerException naming the first one
 * that is absent. Only bind is offered, so the caller supplies an already inflated root, which
 * must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public final class KeyUnavailableBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView keyUnavailableImg;

  @NonNull
  public final TextView keyUnavailableTxt;

  // Names the key state widget reads for the same views.
  public final TextView detailText;

  private KeyUnavailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView keyUnavailableImg, @NonNull TextView keyUnavailableTxt) {
    this.rootView = rootView;
    this.keyUnavailableImg = keyUnavailableImg;
    this.keyUnavailableTxt = keyUnavailableTxt;
    // detailText is the same TextView object as keyUnavailableTxt, so text set through either name
    // shows in one widget.
    this.detailText = keyUnavailableTxt;
  }

  @NonNull
  public static KeyUnavailableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is looked up first, then the text, so if both are absent the message names the
      // image id.
      id = R.id.keyUnavailableImg;
      ImageView keyUnavailableImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (keyUnavailableImg == null) {
        break missingId;
      }

      id = R.id.keyUnavailableTxt;
      TextView keyUnavailableTxt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (keyUnavailableTxt == null) {
        break missingId;
      }

      return new KeyUnavailableBinding((ConstraintLayout) rootView, keyUnavailableImg,
          keyUnavailableTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
