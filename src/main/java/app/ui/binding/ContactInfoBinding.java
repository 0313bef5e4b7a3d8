/*
 * Wraps an inflated layout with a LinearLayout root and three buttons, and exposes each button
 * under two field names that point to the same object. bind resolves the buttons by ID, passes the
 * root both as the binding root and as contactInfoView, and throws when any button is missing.
 * getRoot hands the root back to whoever attaches it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

public final class ContactInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactInfoView;

  @NonNull
  public final Button openContactInfoBtn;

  @NonNull
  public final Button openMapBtn;

  @NonNull
  public final Button openWebsiteBtn;

  // Names the reservation detail widget reads for the same buttons.
  public final Button contact;
  public final Button address;
  public final Button website;

  private ContactInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contactInfoView,
      @NonNull Button openContactInfoBtn, @NonNull Button openMapBtn,
      @NonNull Button openWebsiteBtn) {
    this.rootView = rootView;
    this.contactInfoView = contactInfoView;
    this.openContactInfoBtn = openContactInfoBtn;
    this.openMapBtn = openMapBtn;
    this.openWebsiteBtn = openWebsiteBtn;
    // Each alias is the same Button instance, so a listener or text set through contact acts on
    // openContactInfoBtn as well.
    this.contact = openContactInfoBtn;
    this.address = openMapBtn;
    this.website = openWebsiteBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactInfoBinding bind(@NonNull View rootView) {
    // The root layout doubles as the contact info container.
    LinearLayout contactInfoView = (LinearLayout) rootView;
    int id;
    // Lookups run in field order and stop at the first missing button. id then still holds that
    // button's ID, which getResourceName turns into the package-qualified name shown in the
    // exception.
    missingId: {
      id = R.id.openContactInfoBtn;
      Button openContactInfoBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (openContactInfoBtn == null) {
        break missingId;
      }

      id = R.id.openMapBtn;
      Button openMapBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (openMapBtn == null) {
        break missingId;
      }

      id = R.id.openWebsiteBtn;
      Button openWebsiteBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (openWebsiteBtn == null) {
        break missingId;
      }

      return new ContactInfoBinding((LinearLayout) rootView, contactInfoView, openContactInfoBtn,
          openMapBtn, openWebsiteBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
