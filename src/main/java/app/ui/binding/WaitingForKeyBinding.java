/*
 * Binds an existing tree that holds an image and a text view for the waiting-for-key state. bind
 * looks up the image id and the text id beneath the root and throws NullPointerException naming
 * the first one absent. The root must be a ConstraintLayout, and it also fills the layout field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public final class WaitingForKeyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageWaitingForKey;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView waitingForKeyTxt;

  // Names the key state widget reads for the same views.
  public final TextView infoText;

  private WaitingForKeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageWaitingForKey, @NonNull ConstraintLayout layout,
      @NonNull TextView waitingForKeyTxt) {
    this.rootView = rootView;
    this.imageWaitingForKey = imageWaitingForKey;
    // bind passes the root itself as layout, so layout and rootView refer to the same object.
    this.layout = layout;
    this.waitingForKeyTxt = waitingForKeyTxt;
    // infoText is the same TextView object as waitingForKeyTxt, so text set through either name
    // lands in one widget.
    this.infoText = waitingForKeyTxt;
  }

  @NonNull
  public static WaitingForKeyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image id is written with underscores, while the field is camelCase; only the id must
      // match the layout.
      id = R.id.image_waiting_for_key;
      ImageView imageWaitingForKey = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageWaitingForKey == null) {
        break missingId;
      }

      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.waitingForKeyTxt;
      TextView waitingForKeyTxt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (waitingForKeyTxt == null) {
        break missingId;
      }

      return new WaitingForKeyBinding((ConstraintLayout) rootView, imageWaitingForKey, layout,
          waitingForKeyTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
