/*
 * Binds the location notice layout, which asks the user to turn on location, giving typed access
 * to its cancel button, notice text and the button that turns location on. inflate builds the tree
 * under an optional parent and calls bind, which resolves the three views in order and then wraps
 * them with the LinearLayout root. If one is missing, bind reports the first such ID and builds no
 * instance.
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

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.CustomButton;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

public final class LocationFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button locationCancelButton;

  @NonNull
  public final TextView locationNoticeText;

  @NonNull
  public final CustomButton turnOnLocationButton;

  /**
   * Only bind calls this, after confirming that each argument is non-null, which is what the
   * annotations on the parameters rely on.
   */
  private LocationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button locationCancelButton, @NonNull TextView locationNoticeText,
      @NonNull CustomButton turnOnLocationButton) {
    this.rootView = rootView;
    this.locationCancelButton = locationCancelButton;
    this.locationNoticeText = locationNoticeText;
    this.turnOnLocationButton = turnOnLocationButton;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attaching happens below and only when
    // attachToParent is true, and then parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.location_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the shared error code below with
    // id still set, avoiding a separate throw for each view.
    missingId: {
      id = R.id.locationCancelBtn;
      Button locationCancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (locationCancelButton == null) {
        break missingId;
      }

      id = R.id.locationNoticeTxt;
      TextView locationNoticeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationNoticeText == null) {
        break missingId;
      }

      id = R.id.turnOnLocationBtn;
      // The cast needs the inflated view to be a CustomButton or a subclass; locationCancelBtn, by
      // contrast, only needs to be some Button.
      CustomButton turnOnLocationButton = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (turnOnLocationButton == null) {
        break missingId;
      }

      // The root cast means the layout must have a LinearLayout at its top level.
      return new LocationFragmentBinding((LinearLayout) rootView, locationCancelButton,
          locationNoticeText, turnOnLocationButton);
    }
    // The message carries the resource name of id, for example package:id/turnOnLocationBtn when
    // only that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
