/*
 * Gives typed access to the four child views of application_outdated_fragment: an image, two text
 * views and a CustomButton, under a LinearLayout root. inflate builds the layout, optionally
 * attaches it, and passes the root to bind. bind checks the children in declaration order and
 * builds the holder only when all of them exist; otherwise it throws with the name of the first
 * absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.CustomButton;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public final class ApplicationOutdatedBinding {
  private final LinearLayout rootView;

  public final ImageView cardImage;

  public final TextView messageDialogTxt;

  public final TextView subText;

  /**
   * CustomButton is found with the same generic lookup as the platform widgets, so only this
   * declared type decides the implicit cast when bind assigns it.
   */
  public final CustomButton updateBtn;

  private ApplicationOutdatedBinding(LinearLayout rootView, ImageView cardImage,
      TextView messageDialogTxt, TextView subText,
      CustomButton updateBtn) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.messageDialogTxt = messageDialogTxt;
    this.subText = subText;
    this.updateBtn = updateBtn;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ApplicationOutdatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens below, only when
    // requested.
    View root = inflater.inflate(R.layout.application_outdated_fragment, parent, false);
    // A true flag with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ApplicationOutdatedBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one ends the search.
    int id;
    // After a break, id holds the id that was being looked up, because each step assigns it just
    // before searching.
    missingId: {
      id = R.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.messageDialogTxt;
      TextView messageDialogTxt = ViewBindings.findChildViewById(rootView, id);
      if (messageDialogTxt == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      // If the view with this id is not a CustomButton, the assignment throws ClassCastException
      // instead of taking the missing-view path.
      CustomButton updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ApplicationOutdatedBinding((LinearLayout) rootView, cardImage, messageDialogTxt,
          subText, updateBtn);
    }
    // getResourceName gives the symbolic name for the failing id, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
