/*
 * Binds a notification block, a LinearLayout holding a header text and a body text, to typed
 * fields. It has no inflate and is only built from an existing view, as
 * ActivityReservationListBinding does for its emptyListView child. bind finds both children by id
 * and throws a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public final class NotificationBinding {
  private final LinearLayout rootView;

  public final TextView notificationHeaderText;

  public final TextView notificationText;

  private NotificationBinding(LinearLayout rootView, TextView notificationHeaderText,
                              TextView notificationText) {
    this.rootView = rootView;
    this.notificationHeaderText = notificationHeaderText;
    this.notificationText = notificationText;
  }

  public static NotificationBinding bind(View rootView) {
    int id;
    // id is set before each lookup so the message names the failed one. For example, a missing
    // notificationHeaderText means notificationText is never searched.
    missingId: {
      id = R.id.notificationHeaderText;
      TextView notificationHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (notificationHeaderText == null) {
        break missingId;
      }
      id = R.id.notificationText;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      // The view passed in must itself be a LinearLayout; a caller's nested view of another class
      // fails this cast.
      return new NotificationBinding((LinearLayout) rootView, notificationHeaderText,
          notificationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
