/*
 * Gives typed access to the seven named children of the check_in_view layout: an image, four
 * texts, a ReservationMenuItemBar and a CustomButton. inflate builds the view tree from that
 * layout and passes its root to bind, and bind can also be used alone on a tree built elsewhere.
 * bind checks each child in a fixed order. It either returns a binding with all references set or
 * throws for the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.custommenubar.ReservationMenuItemBar;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.CustomButton;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

public final class CheckInViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  private final ConstraintLayout rootView;

  public final ImageView cardImage;

  public final TextView checkInInfoTxt;

  public final TextView headerTxt;

  public final TextView hotelNameTxt;

  public final TextView reservationDatesTxt;

  public final ReservationMenuItemBar reservationMenuItemBar;

  public final CustomButton startCheckInBtn;

  private CheckInViewBinding(ConstraintLayout rootView, ImageView cardImage,
      TextView checkInInfoTxt, TextView headerTxt, TextView hotelNameTxt,
      TextView reservationDatesTxt, ReservationMenuItemBar reservationMenuItemBar,
      CustomButton startCheckInBtn) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.checkInInfoTxt = checkInInfoTxt;
    this.headerTxt = headerTxt;
    this.hotelNameTxt = hotelNameTxt;
    this.reservationDatesTxt = reservationDatesTxt;
    this.reservationMenuItemBar = reservationMenuItemBar;
    this.startCheckInBtn = startCheckInBtn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout parameters
    // from parent without attaching it; the optional addView then attaches it, and that step
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.check_in_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // A break from this labelled block skips the return and lands on the exception code below,
    // with id set to whichever lookup failed; lookups run in the listed order, so only the first
    // missing view is reported even if several are absent.
    missingId: {
      id = R.id.cardImage;
      ImageView cardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.checkInInfoTxt;
      TextView checkInInfoTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkInInfoTxt == null) {
        break missingId;
      }

      id = R.id.headerTxt;
      TextView headerTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTxt == null) {
        break missingId;
      }

      id = R.id.hotelNameTxt;
      TextView hotelNameTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotelNameTxt == null) {
        break missingId;
      }

      id = R.id.reservationDatesTxt;
      TextView reservationDatesTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reservationDatesTxt == null) {
        break missingId;
      }

      id = R.id.reservationMenuItemBar;
      // The cast throws ClassCastException if the view with this ID is not a
      // ReservationMenuItemBar.
      ReservationMenuItemBar reservationMenuItemBar = (ReservationMenuItemBar) ViewBindings.findChildViewById(rootView, id);
      if (reservationMenuItemBar == null) {
        break missingId;
      }

      id = R.id.startCheckInBtn;
      CustomButton startCheckInBtn = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (startCheckInBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new CheckInViewBinding((ConstraintLayout) rootView, cardImage, checkInInfoTxt,
          headerTxt, hotelNameTxt, reservationDatesTxt, reservationMenuItemBar, startCheckInBtn);
    }
    // Converts the int ID into its resource name, made of package, type and entry such as
    // startCheckInBtn, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
