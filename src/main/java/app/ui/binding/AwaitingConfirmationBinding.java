/*
 * Gives typed access to the child views of the awaiting_confirmation_activity layout under a
 * RelativeLayout root: two text views, an image, a ToolBar and a button. It offers three entry
 * points. The one-argument inflate delegates to the three-argument inflate with no parent. The
 * three-argument inflate builds the view and hands it to bind. bind resolves every child and
 * either returns a fully populated holder or throws naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.ToolBar;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public final class AwaitingConfirmationBinding {
  /**
   * Returned by getRoot; with the one-argument inflate this root has no parent and no layout
   * parameters taken from one.
   */
  private final RelativeLayout rootView;

  public final TextView checkYourEmailTxt;

  public final TextView confirmationTxt;

  public final ImageView imageMailSent;

  public final ToolBar toolBar;

  public final Button wrongEmailBtn;

  private AwaitingConfirmationBinding(RelativeLayout rootView,
      TextView checkYourEmailTxt, TextView confirmationTxt,
      ImageView imageMailSent, ToolBar toolBar,
      Button wrongEmailBtn) {
    this.rootView = rootView;
    this.checkYourEmailTxt = checkYourEmailTxt;
    this.confirmationTxt = confirmationTxt;
    this.imageMailSent = imageMailSent;
    this.toolBar = toolBar;
    this.wrongEmailBtn = wrongEmailBtn;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent is allowed here only because the flag is false, so addView below is
   * never reached.
   */
  public static AwaitingConfirmationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AwaitingConfirmationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach forced to false and adding by hand keeps attaching under this method's
    // control, while parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.awaiting_confirmation_activity, parent, false);
    // A true flag requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AwaitingConfirmationBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one ends the search.
    int id;
    // id is assigned before each search, so after a break it names the lookup that failed.
    missingId: {
      id = R.id.checkYourEmailTxt;
      TextView checkYourEmailTxt = ViewBindings.findChildViewById(rootView, id);
      if (checkYourEmailTxt == null) {
        break missingId;
      }

      id = R.id.confirmationTxt;
      TextView confirmationTxt = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTxt == null) {
        break missingId;
      }

      // The resource name uses underscores while the field is imageMailSent; renaming the field
      // does not change which id is searched.
      id = R.id.image_mail_sent;
      ImageView imageMailSent = ViewBindings.findChildViewById(rootView, id);
      if (imageMailSent == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // The ToolBar type is fixed only by this declaration; a view of another class under this id
      // causes ClassCastException here.
      ToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.wrongEmailBtn;
      Button wrongEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (wrongEmailBtn == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, or the cast throws ClassCastException.
      return new AwaitingConfirmationBinding((RelativeLayout) rootView, checkYourEmailTxt,
          confirmationTxt, imageMailSent, toolBar, wrongEmailBtn);
    }
    // The numeric id is converted to its resource name for the message; getResourceName throws
    // Resources.NotFoundException for an id that has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
