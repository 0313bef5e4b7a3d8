/*
 * Gives typed access to the child views of the bluetooth_fragment layout under a LinearLayout
 * root: a warning text, a plain Button and a CustomButton. inflate builds the layout, adds it to
 * parent only when asked, and then always calls bind. bind looks up the three children in order
 * and returns a holder only if all are present; otherwise it throws with the name of the first
 * absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.CustomButton;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public final class BluetoothFragmentBinding {
  private final LinearLayout rootView;

  public final TextView bluetoothWarningText;

  public final Button cancelBLEBtn;

  public final CustomButton turnOnBLEBtn;

  /**
   * Private, so instances exist only after bind has confirmed all three views.
   */
  private BluetoothFragmentBinding(LinearLayout rootView,
      TextView bluetoothWarningText, Button cancelBLEBtn,
      CustomButton turnOnBLEBtn) {
    this.rootView = rootView;
    this.bluetoothWarningText = bluetoothWarningText;
    this.cancelBLEBtn = cancelBLEBtn;
    this.turnOnBLEBtn = turnOnBLEBtn;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BluetoothFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters here, and attaching is deferred to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.bluetooth_fragment, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BluetoothFragmentBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one ends the search.
    int id;
    // Because id is written just before each search, after a break it identifies the lookup that
    // returned null.
    missingId: {
      id = R.id.bluetoothWarningText;
      TextView bluetoothWarningText = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothWarningText == null) {
        break missingId;
      }

      id = R.id.cancelBLEBtn;
      Button cancelBLEBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBLEBtn == null) {
        break missingId;
      }

      id = R.id.turnOnBLEBtn;
      // If this id belongs to a view that is not a CustomButton, the assignment throws
      // ClassCastException rather than breaking.
      CustomButton turnOnBLEBtn = ViewBindings.findChildViewById(rootView, id);
      if (turnOnBLEBtn == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast.
      return new BluetoothFragmentBinding((LinearLayout) rootView, bluetoothWarningText,
          cancelBLEBtn, turnOnBLEBtn);
    }
    // The failing id is turned into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
