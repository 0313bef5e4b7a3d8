/*
 * A NumberPicker for choosing the hour of an arrival time, with labels and values produced by the
 * nested HourFormatter. The constructor reads the device's 12/24-hour setting into the static hour
 * range and then configures the picker from it. HourFormatter reads the same static range, so it
 * follows the most recently constructed picker. Reading returns the selected hour formatted with
 * pattern HH, while writing looks for the index whose display label equals the given text.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.fragment;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import app.ui2.DateFormats;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class EtaHourPicker extends NumberPicker {

    /**
     * Static, so every instance and HourFormatter share one range, and each constructor overwrites
     * it.
     */
    private static int maxHour = 23;
    private static int minHour;

    private Context context;
    private HourFormatter formatter;

    public EtaHourPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize(context);
    }

    static int getMaxHour() {
        return maxHour;
    }

    static int getMinHour() {
        return minHour;
    }

    private void initialize(Context context) {
        formatter = new HourFormatter(context);
        this.context = context;

        // The 24-hour setting gives 0..23 (24 entries); otherwise the range is 0..11 (12 entries),
        // one for each hour of a half-day.
        if (DateFormat.is24HourFormat(context)) {
            minHour = 0;
            maxHour = 23;
        } else {
            minHour = 0;
            maxHour = 11;
        }
        configurePicker();
    }

    private void configurePicker() {
        setMinValue(minHour);
        setMaxValue(maxHour);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setDisplayedValues(HourFormatter.getDisplayedValues(formatter));
    }

    /*
     * Outside world.
     */

    public String getSelectedEta() {
        int index = getValue();
        return HourFormatter.formatHour(formatter, index);
    }

    public void setSelectedEta(String selected) {
        setValue(HourFormatter.parseHour(formatter, selected));
    }

    /*
     * Internals.
     */

    private static final class HourFormatter {

        /**
         * Midnight on the day the class loads, in UTC, which has no clock change that would shift
         * the hours after it. Only hour offsets are added to it.
         */
        private static final DateTime baseTime = DateTime.now(DateTimeZone.UTC).withTime(0, 0, 0, 0);

        private final DateFormats dateFormatter;

        static String[] getDisplayedValues(HourFormatter formatter) {
            return formatter.buildHourLabels();
        }

        static String formatHour(HourFormatter formatter, int value) {
            return formatter.formatHourValue(value);
        }

        static int parseHour(HourFormatter formatter, String label) {
            return formatter.indexOfHour(label);
        }

        /*
         * Instance-level methods.
         */

        private String[] buildHourLabels() {
            // Indexed by hour, so the array length is maxHour + 1; with minHour at 0 every slot is
            // filled, for example 12 labels for 0..11.
            String[] labels = new String[maxHour + 1];
            for (int i = minHour; i <= maxHour; ++i) {
                labels[i] = formatHourLabel(i);
            }
            return labels;
        }

        private String formatHourValue(int hour) {
            DateTime time = baseTime.plusHours(hour);
            String formattedTime = dateFormatter.formatDateTime(time, "HH");
            return formattedTime;
        }

        private String formatHourLabel(int hour) {
            DateTime time = baseTime.plusHours(hour);
            // Passes both a 24-hour pattern HH and a 12-hour pattern h to DateFormats, which
            // decides which one is used.
            String formattedTime = dateFormatter.formatTime(time, "HH", "h");
            return formattedTime;
        }

        private int indexOfHour(String label) {
            for (int i = minHour; i <= maxHour; ++i) {
                // Compares against the display labels, not against the HH values that
                // formatHourValue returns.
                if (formatHourLabel(i).equals(label)) {
                    return i;
                }
            }
            // Unmatched or null text selects the first hour, 0.
            return minHour;
        }

        private HourFormatter(Context context) {
            this.dateFormatter = new DateFormats(context);
        }
    }
}
