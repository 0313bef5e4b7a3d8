/*
 * Binds the ETA picker layout eta_fragment to typed fields. inflate builds the tree and passes its
 * root to bind, which finds seven required children by id in a fixed order and only then creates
 * the holder. The first child that cannot be found ends bind with a NullPointerException carrying
 * that child's resource name, so callers never get a holder with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.fragment.EtaHourPicker;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.fragment.EtaMeridianPicker;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.fragment.EtaMinutePicker;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.CustomButton;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public final class EtaPickerBinding {
  /**
   * The inflated root, cast to RelativeLayout in bind and returned by getRootLayout.
   */
  private final RelativeLayout rootView;

  public final TextView arrivalText;

  /**
   * Found by checkInTimeWarningMessageTxt. This field, etaDoneButton (etaDoneBtn) and pickerLayout
   * (picker_layout) use names that differ from their ids.
   */
  public final TextView checkInTimeWarningMessageText;

  public final CustomButton etaDoneButton;

  public final EtaHourPicker etaHourPicker;

  /**
   * Typed as EtaMeridianPicker, while the field and id use the etaMeridiemPicker spelling. The
   * layout entry must match the type.
   */
  public final EtaMeridianPicker etaMeridiemPicker;

  public final EtaMinutePicker etaMinutePicker;

  public final LinearLayout pickerLayout;

  private EtaPickerBinding(RelativeLayout rootView, TextView arrivalText,
                           TextView checkInTimeWarningMessageText, CustomButton etaDoneButton,
                           EtaHourPicker etaHourPicker, EtaMeridianPicker etaMeridiemPicker,
                           EtaMinutePicker etaMinutePicker, LinearLayout pickerLayout) {
    this.rootView = rootView;
    this.arrivalText = arrivalText;
    this.checkInTimeWarningMessageText = checkInTimeWarningMessageText;
    this.etaDoneButton = etaDoneButton;
    this.etaHourPicker = etaHourPicker;
    this.etaMeridiemPicker = etaMeridiemPicker;
    this.etaMinutePicker = etaMinutePicker;
    this.pickerLayout = pickerLayout;
  }

  /**
   * Inflates without attaching, so the returned root is the inflated view itself. If
   * attachToParent is true, the root is added to viewGroup, which must then be non-null.
   */
  public static EtaPickerBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
                                         boolean attachToParent) {
    View root = inflater.inflate(R.layout.eta_fragment, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(root);
    }
    return bind(root);
  }
  public static EtaPickerBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if etaDoneBtn is missing, the pickers are never looked up and the message names
    // etaDoneBtn.
    missingId: {
      id = R.id.arrivalText;
      TextView arrivalText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalText == null) {
        break missingId;
      }
      id = R.id.checkInTimeWarningMessageTxt;
      TextView checkInTimeWarningMessageText = ViewBindings.findChildViewById(rootView, id);
      if (checkInTimeWarningMessageText == null) {
        break missingId;
      }
      id = R.id.etaDoneBtn;
      CustomButton etaDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (etaDoneButton == null) {
        break missingId;
      }
      id = R.id.etaHourPicker;
      // The generic lookup casts to the declared type. A view of another class under this id
      // throws ClassCastException instead of the missing-view message.
      EtaHourPicker etaHourPicker = ViewBindings.findChildViewById(rootView, id);
      if (etaHourPicker == null) {
        break missingId;
      }
      id = R.id.etaMeridiemPicker;
      EtaMeridianPicker etaMeridiemPicker = ViewBindings.findChildViewById(rootView, id);
      if (etaMeridiemPicker == null) {
        break missingId;
      }
      id = R.id.etaMinutePicker;
      EtaMinutePicker etaMinutePicker = ViewBindings.findChildViewById(rootView, id);
      if (etaMinutePicker == null) {
        break missingId;
      }
      id = R.id.picker_layout;
      LinearLayout pickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickerLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast fails after all lookups succeeded.
      return new EtaPickerBinding((RelativeLayout) rootView, arrivalText,
          checkInTimeWarningMessageText, etaDoneButton, etaHourPicker, etaMeridiemPicker,
          etaMinutePicker, pickerLayout);
    }
    // Only reached via break, so id is the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }
}
