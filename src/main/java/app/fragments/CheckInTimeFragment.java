/*
 * Dialog where the guest picks an arrival time with hour and minute pickers, plus an AM/PM picker
 * in 12-hour mode. The result is handed on as a 24-hour HH:mm string. Two layouts are inflated on
 * every view creation but only one is shown, chosen by timeHelper.isAsianLanguage, and each method
 * works on the binding that matches that choice. Whenever a picker changes, onValueChange warns if
 * the picked time of day is earlier than the standard check-in time taken from the arguments. Done
 * notifies the listener if there is one, then dismisses.
 */
package app.fragments;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.ui.binding.EtaFragmentBinding;
import app.ui.binding.EtaPickerBinding;
import app.ui2.DateFormats;
import app.ui2.LocaleUtil;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;

/**
 * Allows the user to input an eta time and passes it to the hosting activity.
 */
public class CheckInTimeFragment extends BaseDialogFragment
    implements NumberPicker.OnValueChangeListener {

  /**
   * Midnight of the day the class was loaded, used only as a zero point for adding hours and
   * minutes. Hour 14 and minute 30 give 14:30. It is in UTC, which has no clock change that
   * would shift the hours after it.
   */
  private static final DateTime baseDate = DateTime.now(DateTimeZone.UTC).withTime(0, 0, 0, 0);
  /**
   * Set in onAttach only when the activity implements the interface. Without it, done just
   * dismisses.
   */
  private TimeSelectionListener listener;
  private EtaPickerBinding standardBinding;
  private EtaFragmentBinding alternateBinding;
  /**
   * Standard check-in time from the arguments. Only its time of day is compared with the picked
   * time.
   */
  private DateTime checkInTime;
  /**
   * Created in onCreateView, so every method that reads the layout choice needs the view to have
   * been created first.
   */
  private DateFormats timeHelper;
  private Resources r;

  /**
   * Returns the selected time in format HH:mm
   */
  private String getSelectedTime() {
    // In 12-hour format the hour picker holds 0–11 (0 shown as 12), so PM adds 12. 3 PM gives
    // hour 15, formatted as "15:00".
    if (timeHelper.isAsianLanguage()) {
      // Picker values go through Integer.parseInt, so each picker must hold a numeric string such
      // as 09 or 30.
      int hour = Integer.parseInt(alternateBinding.etaHourPicker.getSelectedEta());
      int minute = Integer.parseInt(alternateBinding.etaMinutePicker.getSelectedEta());
      String meridiemSelected = alternateBinding.etaMeridiemPicker.getSelectedEta();
      if (!android.text.format.DateFormat.is24HourFormat(
          getActivity()) && "PM".equals(meridiemSelected)) {
        hour += 12;
      }
      return timeHelper.formatDateTime(baseDate.plusHours(hour).plusMinutes(minute), "HH:mm");
    } else {
      int hour = Integer.parseInt(standardBinding.etaHourPicker.getSelectedEta());
      int minute = Integer.parseInt(standardBinding.etaMinutePicker.getSelectedEta());
      String meridiemSelected = standardBinding.etaMeridiemPicker.getSelectedEta();
      if (!android.text.format.DateFormat.is24HourFormat(
          getActivity()) && "PM".equals(meridiemSelected)) {
        hour += 12;
      }
      return timeHelper.formatDateTime(baseDate.plusHours(hour).plusMinutes(minute), "HH:mm");
    }
  }

  private void onStandardDoneClicked(View btn) {
    saveAndDismiss();
  }

  private void onAlternateDoneClicked(View btn) {
    saveAndDismiss();
  }

  public static CheckInTimeFragment newInstance(String hotelCode, DateTime now,
                                                DateTime checkOutDate) {
    CheckInTimeFragment fragment = new CheckInTimeFragment();
    Bundle args = new Bundle();
    // The hotel code is stored under the hotel name key. Of the three entries, onCreateView reads
    // only the check-in time.
    args.putString("bundle_key_hotel_name", hotelCode);
    args.putSerializable("bundle_key_check_in", now);
    args.putSerializable("bundle_key_check_out", checkOutDate);
    fragment.setArguments(args);
    return fragment;
  }

  private void bindTimePickers(DateTime date) {
    if (timeHelper.isAsianLanguage()) {
      // In 24-hour mode the meridiem picker is hidden, and the hour picker's value alone gives the
      // hour.
      if (android.text.format.DateFormat.is24HourFormat(
          getActivity())) {
        alternateBinding.etaMeridiemPicker.setVisibility(View.GONE);
      } else {
        alternateBinding.etaMeridiemPicker.setVisibility(View.VISIBLE);
      }
      alternateBinding.etaHourPicker.setOnValueChangedListener(this);
      // The hour is given both a 24-hour and a 12-hour pattern, the minute mm and the meridiem a,
      // so the pickers start at the check-in time.
      alternateBinding.etaHourPicker.setSelectedEta(timeHelper.formatTime(date, "HH", "h"));
      alternateBinding.etaMinutePicker.setOnValueChangedListener(this);
      alternateBinding.etaMinutePicker.setSelectedEta(timeHelper.formatDateTime(date, "mm"));
      alternateBinding.etaMeridiemPicker.setOnValueChangedListener(this);
      alternateBinding.etaMeridiemPicker.setSelectedEta(timeHelper.formatDateTime(date, "a"));
    } else {
      if (android.text.format.DateFormat.is24HourFormat(
          getActivity())) {
        standardBinding.etaMeridiemPicker.setVisibility(View.GONE);
      } else {
        standardBinding.etaMeridiemPicker.setVisibility(View.VISIBLE);
      }
      standardBinding.etaHourPicker.setOnValueChangedListener(this);
      standardBinding.etaHourPicker.setSelectedEta(timeHelper.formatTime(date, "HH", "h"));
      standardBinding.etaMinutePicker.setOnValueChangedListener(this);
      standardBinding.etaMinutePicker.setSelectedEta(timeHelper.formatDateTime(date, "mm"));
      standardBinding.etaMeridiemPicker.setOnValueChangedListener(this);
      standardBinding.etaMeridiemPicker.setSelectedEta(timeHelper.formatDateTime(date, "a"));
    }
  }

  private void showCheckInText() {
    // Substitutes the check-in time, formatted with timeHelper.getTimeFormat(), into the standard
    // check-in string and appends the warning text.
    Resources r = LocaleUtil.getLocalizedResources(getActivity());
    if (timeHelper.isAsianLanguage()) {
      alternateBinding.checkInTimeWarningMessageTxt.setText(String.format(
          r.getString(R.string.standard_check_in),
          timeHelper.formatTime(checkInTime, "HH:mm", timeHelper.getTimeFormat()))
          + r.getString(R.string.warning_message));
    } else {
      standardBinding.checkInTimeWarningMessageText.setText(String.format(
          r.getString(R.string.standard_check_in),
          timeHelper.formatTime(checkInTime, "HH:mm", timeHelper.getTimeFormat()))
          + r.getString(R.string.warning_message));
    }
  }

  private void bindTexts() {
    // Both layouts get their texts because both are inflated, and either one may be the root.
    standardBinding.etaDoneButton.setText(r.getText(R.string.done));
    alternateBinding.etaDoneBtn.setText(r.getText(R.string.done));
    standardBinding.arrivalText.setText(r.getText(R.string.arrival_time_instruction_info));
    alternateBinding.arrivalText.setText(r.getText(R.string.arrival_time_instruction_info));
    standardBinding.checkInTimeWarningMessageText.setText(
        r.getText(R.string.warning_message));
    alternateBinding.checkInTimeWarningMessageTxt.setText(
        r.getText(R.string.warning_message));
  }

  private void refreshCheckInText() {
    showCheckInText();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears both bindings, so code that touches them must run only while the view exists.
    alternateBinding = null;
    standardBinding = null;
  }

  @Override public void onResume() {
    super.onResume();
    // Restores the full check-in warning on the active layout, which bindTexts overwrote with the
    // bare warning text in onCreateView.
    refreshCheckInText();
  }

  public interface TimeSelectionListener {
    void onTimeSelected(String time);
  }

  void saveAndDismiss() {
    if (listener != null) {
      // getSelectedTime converts the pickers to HH:mm. With no listener the selection is
      // discarded.
      listener.onTimeSelected(getSelectedTime());
    }
    dismiss();
  }

  @Override
  public void onValueChange(NumberPicker numberPicker, int previousValue, int newValue) {
    if (timeHelper.isAsianLanguage()) {
      // Only the time of day counts. With check-in at 15:00, picking 2 and PM in 12-hour mode
      // gives 14:00, which is earlier, so the warning shows. Picking 3 PM gives 15:00, which is
      // not earlier, so the warning is hidden.
      LocalTime standardCheckInTime = checkInTime.toLocalTime();
      int hourOfDay = Integer.parseInt(alternateBinding.etaHourPicker.getSelectedEta());
      int minuteOfHour = Integer.parseInt(alternateBinding.etaMinutePicker.getSelectedEta());
      String meridiemSelected = alternateBinding.etaMeridiemPicker.getSelectedEta();
      if (!android.text.format.DateFormat.is24HourFormat(
          getActivity()) && meridiemSelected.equals("PM")) {
        hourOfDay += 12;
      }
      LocalTime selectedTime = baseDate.plusHours(hourOfDay).plusMinutes(minuteOfHour)
          .toLocalTime();
      if (selectedTime.isBefore(standardCheckInTime)) {
        alternateBinding.checkInTimeWarningMessageTxt.setVisibility(View.VISIBLE);
        showCheckInText();
      } else {
        // INVISIBLE rather than GONE, so the warning keeps its space in the layout.
        alternateBinding.checkInTimeWarningMessageTxt.setVisibility(View.INVISIBLE);
      }
    } else {
      LocalTime standardCheckInTime = checkInTime.toLocalTime();
      int hourOfDay = Integer.parseInt(standardBinding.etaHourPicker.getSelectedEta());
      int minuteOfHour = Integer.parseInt(standardBinding.etaMinutePicker.getSelectedEta());
      String meridiemSelected = standardBinding.etaMeridiemPicker.getSelectedEta();
      if (!android.text.format.DateFormat.is24HourFormat(
          getActivity()) && meridiemSelected.equals("PM")) {
        hourOfDay += 12;
      }
      LocalTime selectedTime = baseDate.plusHours(hourOfDay).plusMinutes(minuteOfHour)
          .toLocalTime();
      if (selectedTime.isBefore(standardCheckInTime)) {
        standardBinding.checkInTimeWarningMessageText.setVisibility(View.VISIBLE);
        showCheckInText();
      } else {
        standardBinding.checkInTimeWarningMessageText.setVisibility(View.INVISIBLE);
      }
    }
  }

  @Override public void onAttach(Activity context) {
    // This is the Activity overload of onAttach. A host that is not a TimeSelectionListener leaves
    // listener null.
    if (context instanceof TimeSelectionListener) {
      listener = (TimeSelectionListener) context;
    }
    super.onAttach(context);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
    // Created here rather than in onCreate, so each new view gets helpers built from the current
    // activity.
    timeHelper = new DateFormats(getActivity());
    r = LocaleUtil.getLocalizedResources(getActivity());
    standardBinding = EtaPickerBinding.inflate(inflater, container, false);
    alternateBinding = EtaFragmentBinding.inflate(inflater, container, false);
    // Only the chosen layout's root is returned. The other binding stays inflated but unattached,
    // so bindTexts and the done listeners can still touch it.
    RelativeLayout view = timeHelper.isAsianLanguage() ? alternateBinding.getRoot()
        : standardBinding.getRootLayout();
    // The check-in argument must be present, because onValueChange calls toLocalTime on it.
    checkInTime = (DateTime) getArguments().getSerializable("bundle_key_check_in");
    bindTimePickers(checkInTime);
    showCheckInText();
    if (timeHelper.isAsianLanguage()) {
      // The warning starts hidden and appears only when onValueChange finds an earlier time.
      alternateBinding.checkInTimeWarningMessageTxt.setVisibility(View.INVISIBLE);
    } else {
      standardBinding.checkInTimeWarningMessageText.setVisibility(View.INVISIBLE);
    }
    standardBinding.etaDoneButton.setOnClickListener(this::onStandardDoneClicked);
    alternateBinding.etaDoneBtn.setOnClickListener(this::onAlternateDoneClicked);
    bindTexts();
    return view;
  }
}
