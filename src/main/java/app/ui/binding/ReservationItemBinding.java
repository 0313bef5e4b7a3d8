/*
 * Binds the upcoming_reservation_item views: a nested date block, a hotel image, a hotel name text
 * and a ReservationStateView. inflate adds the layout's views into a required parent and binds
 * that parent, so the binding's root is the parent itself. bind can also be called on any view
 * whose subtree holds the four ids. Field names differ from the ids: calendarViewMini becomes
 * dates, hotelImg becomes hotelImage, and hotelNameTxt becomes hotelNameText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.reservation.ReservationStateView;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public final class ReservationItemBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckInOutDatesBinding dates;

  @NonNull
  public final ImageView hotelImage;

  @NonNull
  public final TextView hotelNameText;

  @NonNull
  public final ReservationStateView statusView;

  private ReservationItemBinding(@NonNull View rootView,
      @NonNull CheckInOutDatesBinding calendarViewMini, @NonNull ImageView hotelImg,
      @NonNull TextView hotelNameTxt, @NonNull ReservationStateView statusView) {
    this.rootView = rootView;
    this.dates = calendarViewMini;
    this.hotelImage = hotelImg;
    this.hotelNameText = hotelNameTxt;
    this.statusView = statusView;
  }

  @NonNull
  public static ReservationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendarViewMini;
      View calendarViewMini = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (calendarViewMini == null) {
        break missingId;
      }
      // The date subtree is wrapped by CheckInOutDatesBinding.bind as soon as it is found, before
      // the remaining lookups, and ends up in the field dates.
      CheckInOutDatesBinding binding_calendarViewMini = CheckInOutDatesBinding.bind(calendarViewMini);

      id = R.id.hotelImg;
      ImageView hotelImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hotelImg == null) {
        break missingId;
      }

      id = R.id.hotelNameTxt;
      TextView hotelNameTxt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hotelNameTxt == null) {
        break missingId;
      }

      id = R.id.statusView;
      ReservationStateView statusView = (ReservationStateView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any view class can serve as the root.
      return new ReservationItemBinding(rootView, binding_calendarViewMini, hotelImg,
          hotelNameTxt, statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ReservationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A parent is required because the layout's views are added to it directly. A null parent
    // throws NullPointerException with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches to that root. The item's views
    // therefore become children of parent, and bind below searches parent's whole subtree.
    inflater.inflate(R.layout.upcoming_reservation_item, parent);
    return ReservationItemBinding.bind(parent);
  }
}
