/*
 * Looks up an image and a text in an existing view tree and keeps them as typed fields. bind is
 * the only way to build an instance, and it throws, naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

public final class CheckedInOtherDeviceBinding {
  private final ConstraintLayout rootView;

  public final ImageView checkInOnOtherDeviceImage;

  public final TextView checkedInOtherDeviceTxt;

  // Names the key state widget reads for the same views.
  public final TextView warningText;

  private CheckedInOtherDeviceBinding(ConstraintLayout rootView,
      ImageView checkInOnOtherDeviceImage, TextView checkedInOtherDeviceTxt) {
    this.rootView = rootView;
    this.checkInOnOtherDeviceImage = checkInOnOtherDeviceImage;
    this.checkedInOtherDeviceTxt = checkedInOtherDeviceTxt;
    // Both fields point at the same TextView instance, so text set through warningText appears in
    // checkedInOtherDeviceTxt and the other way round; no separate view is looked up for it.
    this.warningText = checkedInOtherDeviceTxt;
  }

  @NonNull
  public static CheckedInOtherDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.checkInOnOtherDeviceImage;
      ImageView checkInOnOtherDeviceImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkInOnOtherDeviceImage == null) {
        break missingId;
      }

      id = R.id.checkedInOtherDeviceTxt;
      TextView checkedInOtherDeviceTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkedInOtherDeviceTxt == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if bind was given a view of
      // another type.
      return new CheckedInOtherDeviceBinding((ConstraintLayout) rootView, checkInOnOtherDeviceImage,
          checkedInOtherDeviceTxt);
    }
    // Reached only through a break, so id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
