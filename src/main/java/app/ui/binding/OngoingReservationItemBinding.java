/*
 * Binds a calendar view, a hotel image and name, a reservation state view and a checkout time text
 * found inside a container the caller supplies. inflate adds the layout's views into that
 * container and then binds the container itself. The binding's root is therefore the parent rather
 * than a newly created view. bind throws, naming the first required ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.reservation.CalendarView;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.reservation.ReservationStateView;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

public final class OngoingReservationItemBinding {
  /**
   * Plain View: bind stores the given view without casting it, so any container type is accepted.
   */
  private final View rootView;

  public final CalendarView calendarView;

  public final ImageView hotelImg;

  public final TextView hotelNameTxt;

  public final ReservationStateView statusView;

  public final TextView checkoutTime;

  private OngoingReservationItemBinding(View rootView, CalendarView calendarView,
      ImageView hotelImg, TextView hotelNameTxt, ReservationStateView statusView,
      TextView checkoutTime) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.hotelImg = hotelImg;
    this.hotelNameTxt = hotelNameTxt;
    this.statusView = statusView;
    this.checkoutTime = checkoutTime;
  }

  @NonNull
  public static OngoingReservationItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated into parent, so a null parent is rejected up front with a
    // NullPointerException whose message is just parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so each call adds another set of
    // them; bind then searches parent, and if an earlier set is still there the match comes from
    // the earliest child that has the ID.
    inflater.inflate(R.layout.ongoing_reservation_item, parent);
    return bind(parent);
  }

  @NonNull
  public static OngoingReservationItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.hotelImg;
      ImageView hotelImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hotelImg == null) {
        break missingId;
      }

      id = R.id.hotelNameTxt;
      TextView hotelNameTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotelNameTxt == null) {
        break missingId;
      }

      id = R.id.statusView;
      ReservationStateView statusView = (ReservationStateView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The checkout time field is bound to the ID text_checkout_time, unlike the other IDs here,
      // which match their field names.
      id = R.id.text_checkout_time;
      TextView checkoutTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkoutTime == null) {
        break missingId;
      }

      // rootView is passed on uncast, so there is no check on the root's type.
      return new OngoingReservationItemBinding(rootView, calendarView, hotelImg, hotelNameTxt,
          statusView, checkoutTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
