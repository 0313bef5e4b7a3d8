/*
 * Collects two date texts, two calendar icons and a label from an existing view tree. Only bind
 * creates instances: it resolves each child by ID, stops at the first one not found and throws
 * with that ID's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

public final class CheckInOutDatesBinding {
  private final RelativeLayout rootView;

  /**
   * Bound to the view with ID checkInDate, so the field name and the layout ID differ.
   */
  public final TextView fromDateTxt;

  /**
   * Bound to the view with ID checkOutDate.
   */
  public final TextView toDateTxt;

  public final ImageView leftCalendarIcon;

  public final ImageView rightCalendarIcon;

  /**
   * Bound to the view with ID to.
   */
  public final TextView toLabelTxt;

  private CheckInOutDatesBinding(RelativeLayout rootView, TextView checkInDate,
      TextView checkOutDate, ImageView leftCalendarIcon, ImageView rightCalendarIcon, TextView to) {
    this.rootView = rootView;
    this.fromDateTxt = checkInDate;
    this.toDateTxt = checkOutDate;
    this.leftCalendarIcon = leftCalendarIcon;
    this.rightCalendarIcon = rightCalendarIcon;
    this.toLabelTxt = to;
  }

  @NonNull
  public static CheckInOutDatesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.checkInDate;
      TextView checkInDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkInDate == null) {
        break missingId;
      }

      id = R.id.checkOutDate;
      TextView checkOutDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkOutDate == null) {
        break missingId;
      }

      id = R.id.leftCalendarIcon;
      ImageView leftCalendarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftCalendarIcon == null) {
        break missingId;
      }

      id = R.id.rightCalendarIcon;
      ImageView rightCalendarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightCalendarIcon == null) {
        break missingId;
      }

      id = R.id.to;
      TextView to = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout; a view of another type throws
      // ClassCastException here, after every child lookup has succeeded.
      return new CheckInOutDatesBinding((RelativeLayout) rootView, checkInDate, checkOutDate,
          leftCalendarIcon, rightCalendarIcon, to);
    }
    // id still holds the last ID tried, which is the missing one, because each lookup sets it just
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
