/*
 * Shows a stay's start and end as two calendar blocks, each with day of month, short month name,
 * year and a short time. Construction inflates the layout, sets the localized separator label and
 * sizes both blocks by the stored language preference. setCheckIn and setCheckOut then each fill
 * one block from a DateTime, and a null date leaves that block as it was.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.reservation;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.ui.binding.CalendarViewBinding;

import app.ui2.DateFormats;
import app.ui2.GuestType;
import app.ui2.LocaleUtil;

import org.joda.time.DateTime;

import preferences.Language;
import preferences.LanguagePreference;

import types.PropertyType;

public class CalendarView extends FrameLayout {

    private Context context;
    private CalendarViewBinding binding;
    private Resources resources;
    /**
     * Built in init before either setter can run, and shared by both blocks for the month, year
     * and time texts.
     */
    private DateFormats dateFormatter ;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated with attachToRoot false and then added by hand, so the root keeps the layout
        // params from its own XML.
        binding = CalendarViewBinding.inflate(LayoutInflater.from(getContext()), this, false);

        addView(binding.getRoot());

        // Localized resources are read here instead of getResources(), so the separator follows
        // the app's language setting rather than the device locale.
        resources = LocaleUtil.getLocalizedResources(context);
        binding.to.setText(resources.getText(R.string.to));
        dateFormatter = new DateFormats(getContext());
        // Must run after inflation because it edits the layout params of the inflated blocks.
        updateDayWidth();
    }

    /**
     * Compares the stored language to FI ignoring case and gives both blocks the Finnish width
     * dimension on a match, otherwise the default width. The casts require both blocks to sit in a
     * RelativeLayout.
     */
    private void updateDayWidth(){
        String languagePreference = new LanguagePreference(context).getLanguage();
        if (Language.FI.toString().equalsIgnoreCase(languagePreference)) {
            RelativeLayout.LayoutParams fromParams = (RelativeLayout.LayoutParams) binding.calendarFrom.getLayoutParams();
            fromParams.width = (int) getResources().getDimension(R.dimen.calendar_width_fi);
            binding.calendarFrom.setLayoutParams(fromParams);

            RelativeLayout.LayoutParams toParams = (RelativeLayout.LayoutParams) binding.calendarTo.getLayoutParams();
            toParams.width = (int) getResources().getDimension(R.dimen.calendar_width_fi);
            binding.calendarTo.setLayoutParams(toParams);
        } else {
            RelativeLayout.LayoutParams fromParams = (RelativeLayout.LayoutParams) binding.calendarFrom.getLayoutParams();
            fromParams.width = (int) getResources().getDimension(R.dimen.calendar_width);
            binding.calendarFrom.setLayoutParams(fromParams);

            RelativeLayout.LayoutParams toParams = (RelativeLayout.LayoutParams) binding.calendarTo.getLayoutParams();
            toParams.width = (int) getResources().getDimension(R.dimen.calendar_width);
            binding.calendarTo.setLayoutParams(toParams);
        }
    }

    /**
     * The time is made visible before the guest-type check, so a later call can show a time that
     * an earlier call hid. "MMM" gives the abbreviated month, e.g. "Mar", and "yyyy" gives the
     * four-digit year, e.g. "2024".
     */
    public void setCheckIn(DateTime checkIn, GuestType guestType) {
        if (checkIn != null) {
            binding.inTime.setVisibility(View.VISIBLE);
            // Student-living builds hide the time for guests
            if ("HOTEL".equals(PropertyType.STUDENT_LIVING.toString()) && guestType == GuestType.GUEST) {
                binding.inTime.setVisibility(View.GONE);
            }
            binding.fromDayOfMonth.setText(checkIn.dayOfMonth().getAsShortText());
            binding.fromMonth.setText(dateFormatter.formatDateTime(checkIn, "MMM"));
            binding.fromYear.setText(dateFormatter.formatDateTime(checkIn, "yyyy"));
            binding.inTime.setText(dateFormatter.formatShortTime(checkIn));
            // DateTime.toString gives the ISO-8601 form, so accessibility services read the full
            // timestamp instead of the split texts.
            binding.calendarFrom.setContentDescription(checkIn.toString());
        }
    }

    /**
     * Mirrors setCheckIn for the "to" block, with the same visibility order and formats.
     */
    public void setCheckOut(DateTime checkOut, GuestType guestType) {
        if (checkOut != null) {
            binding.outTime.setVisibility(View.VISIBLE);
            // Student-living builds hide the time for guests
            if ("HOTEL".equals(PropertyType.STUDENT_LIVING.toString()) && guestType == GuestType.GUEST) {
                binding.outTime.setVisibility(View.GONE);
            }
            binding.toDayOfMonth.setText(checkOut.dayOfMonth().getAsShortText());
            binding.toMonth.setText(dateFormatter.formatDateTime(checkOut, "MMM"));
            binding.toYear.setText(dateFormatter.formatDateTime(checkOut, "yyyy"));

            binding.outTime.setText(dateFormatter.formatShortTime(checkOut));

            binding.calendarTo.setContentDescription(checkOut.toString());
        }
    }
}
