/*
 * Exposes two buttons and a header text from the contact_fragment layout, whose root is a
 * LinearLayout. inflate creates the tree and passes its root to bind. bind finds each child by ID
 * in order and throws, naming the first one not found.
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

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

public final class ContactFragmentBinding {
  private final LinearLayout rootView;

  public final Button callBtn;

  public final TextView contactHeaderTxt;

  public final Button sendEmailBtn;

  private ContactFragmentBinding(LinearLayout rootView, Button callBtn,
      TextView contactHeaderTxt, Button sendEmailBtn) {
    this.rootView = rootView;
    this.callBtn = callBtn;
    this.contactHeaderTxt = contactHeaderTxt;
    this.sendEmailBtn = sendEmailBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only reads layout parameters from parent; attaching
    // is done by the addView below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // The lookup order callBtn, contactHeaderTxt, sendEmailBtn decides which ID is reported if
    // more than one is missing; with both buttons absent, for example, the message names callBtn.
    missingId: {
      id = R.id.callBtn;
      Button callBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.contactHeaderTxt;
      TextView contactHeaderTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactHeaderTxt == null) {
        break missingId;
      }

      id = R.id.sendEmailBtn;
      Button sendEmailBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sendEmailBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ContactFragmentBinding((LinearLayout) rootView, callBtn, contactHeaderTxt,
          sendEmailBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
