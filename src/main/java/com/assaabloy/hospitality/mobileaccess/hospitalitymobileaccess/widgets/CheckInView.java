/*
 * Shows a reservation's check-in card. bindRecord fills in the hotel name, the date range and the
 * reservation menu bar, then updateState uses the record's state to choose the header text, the
 * card icon, and either the check-in button or an instruction text. Only two states change that
 * check-in part; any other state leaves whatever was shown before. A tap on the button is
 * forwarded to the listener set through setCheckInEventCallback, if there is one. Localized
 * resources are fetched again before each text is built, so strings follow the current locale
 * setting.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.ui.binding.CheckInViewBinding;
import app.model.CheckInRecord;
import app.ui2.DateFormats;
import app.ui2.LocaleUtil;

public class CheckInView extends ConstraintLayout {

    public interface CheckInEventListener {
        void onCheckIn();
    }

    /**
     * A ready record gets the plain keycard icon, and any other record gets the waiting variant.
     */
    final private static int iconFor(boolean isReadyForCheckIn) {
        return isReadyForCheckIn
                ? R.drawable.keycard_icon
                : R.drawable.keycard_waiting_icon;
    }

    private Resources resources;
    private CheckInViewBinding binding;

    private CheckInEventListener checkInEventCallback;

    public CheckInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        resources = LocaleUtil.getLocalizedResources(context);
    }

    /**
     * When ready, the header is the welcome line and the check-in-open line joined by a newline.
     * Otherwise it is the closed text: with 5 hours to go, the closed-info format string is filled
     * with 5.
     */
    private String headerText(boolean isReadyForCheckIn, long hoursToOpenForCheckin) {
        resources = LocaleUtil.getLocalizedResources(getContext());
        return isReadyForCheckIn
                ? resources.getString(R.string.onboarding_header_welcome_screen) + "\n"
                    + resources.getString(R.string.check_in_open)
                : closedInfoText(hoursToOpenForCheckin);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        binding = CheckInViewBinding.inflate(layoutInflater, this, true);
        binding.startCheckInBtn.setOnClickListener(v -> onCheckInClicked(v));
    }

    private void onCheckInClicked(View view) {
        if (checkInEventCallback != null) {
            checkInEventCallback.onCheckIn();
        }
    }

    /**
     * closedInfoText reads the resources field, which headerText, its only caller, has just
     * refreshed. The lint suppression covers filling the format placeholder with a long.
     */
    @SuppressLint("StringFormatMatches")
    private String closedInfoText(long hoursToOpenForCheckin) {

        String checkInBeforeInfoText = resources.getString(R.string.check_in_before_hr_open_info);
        String label = String.format(checkInBeforeInfoText, hoursToOpenForCheckin);
        return label;
    }

    /**
     * When ready, the button is shown with the open-action text and enabled, and the info text is
     * removed from layout. When not ready, the button is removed and the instruction text is shown
     * instead.
     */
    private void showOpenState(boolean isReadyForCheckIn) {
        resources = LocaleUtil.getLocalizedResources(getContext());

        if (isReadyForCheckIn) {
            binding.startCheckInBtn.setVisibility(View.VISIBLE);
            binding.startCheckInBtn.setText(
                    resources.getString(R.string.check_in_open_action_message));
            binding.startCheckInBtn.setEnabled(isReadyForCheckIn);
            binding.checkInInfoTxt.setVisibility(View.GONE);
        } else {
            binding.startCheckInBtn.setVisibility(View.GONE);
            binding.checkInInfoTxt.setVisibility(View.VISIBLE);
            binding.checkInInfoTxt.setText(
                    resources.getString(R.string.check_in_not_open_instruction_meassge));
        }
    }

    /**
     * NOT_READY_FOR_CHECK_IN maps to false and WAITING_FOR_CHECK_IN maps to true, and both then
     * run the same header, icon and open-state updates. Any other state changes nothing here.
     */
    private void updateState(CheckInRecord record) {
        boolean isReadyForCheckIn = false;
        switch (record.getState()) {
            case NOT_READY_FOR_CHECK_IN:
                isReadyForCheckIn = false;
                binding.headerTxt.setText(
                        headerText(isReadyForCheckIn, record.getHoursUntilOpen()));
                binding.cardImage.setImageResource(iconFor(isReadyForCheckIn));
                showOpenState(isReadyForCheckIn);
                break;
            case WAITING_FOR_CHECK_IN:
                isReadyForCheckIn = true;
                binding.headerTxt.setText(
                        headerText(isReadyForCheckIn, record.getHoursUntilOpen()));
                binding.cardImage.setImageResource(iconFor(isReadyForCheckIn));
                showOpenState(isReadyForCheckIn);
                break;
            default:
                break;
        }
    }

    public void bindRecord(CheckInRecord record, FragmentManager fm){
        if(record != null){
            // A record without a hotel shows an empty name instead of failing.
            String hotelName = record.getHotel() != null ? record.getHotel().getName() : "";
            binding.hotelNameTxt.setText(hotelName);
            final DateFormats dateFormats = new DateFormats(getContext());
            binding.reservationDatesTxt.setText(dateFormats.formatDateRange(
                    record.getArrivalDate(), record.getDepartureDate()));

            updateState(record);

            // The fragment manager is used only by the menu bar; this view keeps no reference to
            // it.
            binding.reservationMenuItemBar.bind(record, fm);


        }
    }

    /**
     * This overrides the enabled flag that showOpenState sets. The next bind of a ready record
     * enables the button again.
     */
    public void setCheckInButtonEnabled(boolean enabled){
        binding.startCheckInBtn.setEnabled(enabled);
    }

    /**
     * Passing null makes button taps do nothing.
     */
    public void setCheckInEventCallback(CheckInEventListener checkInEventCallback) {
        this.checkInEventCallback = checkInEventCallback;
    }
}
