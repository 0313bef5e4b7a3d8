/*
 * Binds the reservation detail layout, reservation_detail_view, to typed fields. inflate builds
 * the tree, and bind finds seven required children by id, wrapping the info_buttons_row child in a
 * ContactInfoBinding before building the holder. The root is a ConstraintLayout, unlike the
 * RelativeLayout roots of the other inflatable holders. The first id that cannot be found ends
 * bind with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.custommenubar.ReservationMenuItemBar;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.reservation.CalendarView;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.reservation.KeyStateView;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public final class ReservationDetailBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class under blackGradientBackground satisfies the lookup.
   */
  public final View blackGradientBackground;

  public final CalendarView calendarView;

  /**
   * hotelDetailInfo and hotelImage come from the ids hotel_detail_info and hotelImg, spelled
   * differently from the fields.
   */
  public final RelativeLayout hotelDetailInfo;

  public final ImageView hotelImage;

  /**
   * Holds the ContactInfoBinding created from the info_buttons_row child rather than the row view
   * itself.
   */
  public final ContactInfoBinding infoButtons;

  public final KeyStateView keyCardStateView;

  public final ReservationMenuItemBar reservationMenuItemBar;

  private ReservationDetailBinding(ConstraintLayout rootView, View blackGradientBackground,
                                   CalendarView calendarView, RelativeLayout hotelDetailInfo,
                                   ImageView hotelImage, ContactInfoBinding infoButtons,
                                   KeyStateView keyCardStateView,
                                   ReservationMenuItemBar reservationMenuItemBar) {
    this.rootView = rootView;
    this.blackGradientBackground = blackGradientBackground;
    this.calendarView = calendarView;
    this.hotelDetailInfo = hotelDetailInfo;
    this.hotelImage = hotelImage;
    this.infoButtons = infoButtons;
    this.keyCardStateView = keyCardStateView;
    this.reservationMenuItemBar = reservationMenuItemBar;
  }

  /**
   * Inflates without attaching so the tree's own root reaches bind. A true attachToParent then
   * adds it to viewGroup, which must not be null.
   */
  public static ReservationDetailBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
                                                 boolean attachToParent) {
    View root = inflater.inflate(R.layout.reservation_detail_view, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(root);
    }
    return bind(root);
  }
  public static ReservationDetailBinding bind(View rootView) {
    int id;
    // Each id is stored before its lookup. For example, if hotelImg is missing, the break leaves
    // id as R.id.hotelImg, and info_buttons_row, keyCardStateView and reservationMenuItemBar are
    // never searched.
    missingId: {
      id = R.id.blackGradientBackground;
      View blackGradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (blackGradientBackground == null) {
        break missingId;
      }
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }
      id = R.id.hotel_detail_info;
      RelativeLayout hotelDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (hotelDetailInfo == null) {
        break missingId;
      }
      id = R.id.hotelImg;
      ImageView hotelImage = ViewBindings.findChildViewById(rootView, id);
      if (hotelImage == null) {
        break missingId;
      }
      id = R.id.info_buttons_row;
      View infoButtonsRow = ViewBindings.findChildViewById(rootView, id);
      if (infoButtonsRow == null) {
        break missingId;
      }
      // Binds the found row with ContactInfoBinding before the remaining lookups, so whatever that
      // call raises surfaces ahead of a later missing id.
      ContactInfoBinding infoButtons = ContactInfoBinding.bind(infoButtonsRow);
      id = R.id.keyCardStateView;
      KeyStateView keyCardStateView = ViewBindings.findChildViewById(rootView, id);
      if (keyCardStateView == null) {
        break missingId;
      }
      id = R.id.reservationMenuItemBar;
      // ReservationMenuItemBar is a custom view class and the lookup casts to it, so another view
      // class under this id throws ClassCastException.
      ReservationMenuItemBar reservationMenuItemBar = ViewBindings.findChildViewById(rootView, id);
      if (reservationMenuItemBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass.
      return new ReservationDetailBinding((ConstraintLayout) rootView, blackGradientBackground,
          calendarView, hotelDetailInfo, hotelImage, infoButtons, keyCardStateView,
          reservationMenuItemBar);
    }
    // Only reached via break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
