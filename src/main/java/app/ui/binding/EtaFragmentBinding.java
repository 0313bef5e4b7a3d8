/*
 * Inflates the eta_fragment_locale layout, or wraps one already inflated, and exposes its two text
 * views, done button, three picker widgets and picker container as final fields. inflate always
 * inflates without attaching, adds the result to the parent itself only when asked, and then hands
 * the new root to bind, so both entry points end in the same lookups. bind either returns a
 * binding with every view present or throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.fragment.EtaHourPicker;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.fragment.EtaMeridianPicker;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.fragment.EtaMinutePicker;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.CustomButton;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

public final class EtaFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView arrivalText;

  @NonNull
  public final TextView checkInTimeWarningMessageTxt;

  @NonNull
  public final CustomButton etaDoneBtn;

  @NonNull
  public final EtaHourPicker etaHourPicker;

  @NonNull
  public final EtaMeridianPicker etaMeridiemPicker;

  @NonNull
  public final EtaMinutePicker etaMinutePicker;

  @NonNull
  public final LinearLayout pickerLayout;

  private EtaFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView arrivalText,
      @NonNull TextView checkInTimeWarningMessageTxt, @NonNull CustomButton etaDoneBtn,
      @NonNull EtaHourPicker etaHourPicker, @NonNull EtaMeridianPicker etaMeridiemPicker,
      @NonNull EtaMinutePicker etaMinutePicker, @NonNull LinearLayout pickerLayout) {
    this.rootView = rootView;
    this.arrivalText = arrivalText;
    this.checkInTimeWarningMessageTxt = checkInTimeWarningMessageTxt;
    this.etaDoneBtn = etaDoneBtn;
    this.etaHourPicker = etaHourPicker;
    this.etaMeridiemPicker = etaMeridiemPicker;
    this.etaMinutePicker = etaMinutePicker;
    this.pickerLayout = pickerLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EtaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the new root
    // without adding it. Attachment is left to the check below.
    View root = inflater.inflate(R.layout.eta_fragment_locale, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. With a null parent, the root gets no parent layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding's root is the inflated view, not parent, even when the view was attached.
    return bind(root);
  }

  @NonNull
  public static EtaFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field order, and the block is left at the first null with id still
    // holding that lookup's ID. For example, if the hour picker is found but the meridiem picker
    // is absent, the exception names etaMeridiemPicker.
    missingId: {
      id = R.id.arrivalText;
      TextView arrivalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (arrivalText == null) {
        break missingId;
      }

      id = R.id.checkInTimeWarningMessageTxt;
      TextView checkInTimeWarningMessageTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkInTimeWarningMessageTxt == null) {
        break missingId;
      }

      id = R.id.etaDoneBtn;
      CustomButton etaDoneBtn = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (etaDoneBtn == null) {
        break missingId;
      }

      id = R.id.etaHourPicker;
      // A view with this ID that is not an EtaHourPicker fails here with ClassCastException, not
      // with the missing-view error.
      EtaHourPicker etaHourPicker = (EtaHourPicker) ViewBindings.findChildViewById(rootView, id);
      if (etaHourPicker == null) {
        break missingId;
      }

      id = R.id.etaMeridiemPicker;
      EtaMeridianPicker etaMeridiemPicker = (EtaMeridianPicker) ViewBindings.findChildViewById(rootView, id);
      if (etaMeridiemPicker == null) {
        break missingId;
      }

      id = R.id.etaMinutePicker;
      EtaMinutePicker etaMinutePicker = (EtaMinutePicker) ViewBindings.findChildViewById(rootView, id);
      if (etaMinutePicker == null) {
        break missingId;
      }

      id = R.id.picker_layout;
      LinearLayout pickerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pickerLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, so a root of another
      // type throws ClassCastException even when all children exist.
      return new EtaFragmentBinding((RelativeLayout) rootView, arrivalText,
          checkInTimeWarningMessageTxt, etaDoneBtn, etaHourPicker, etaMeridiemPicker, etaMinutePicker,
          pickerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
