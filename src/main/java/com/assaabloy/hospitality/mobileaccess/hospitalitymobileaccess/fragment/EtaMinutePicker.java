/*
 * A 60-position NumberPicker for choosing the minutes of an arrival time, with labels and values
 * from the nested MinuteFormatter. Display labels are built by plain zero padding. Reading the
 * selection formats the index as a minute offset from midnight with pattern mm. Writing searches
 * for the index whose mm formatting equals the given text.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import app.ui2.DateFormats;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class EtaMinutePicker extends NumberPicker {

    private MinuteFormatter formatter;

    public EtaMinutePicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize(context);
    }

    private void initialize(Context context) {
        formatter = new MinuteFormatter(context);
        configurePicker();
    }

    private void configurePicker() {
        // Positions 0..59 map one to one onto minutes and onto the slots of the label array.
        setMinValue(0);
        setMaxValue(59);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setDisplayedValues(MinuteFormatter.getDisplayedValues(formatter));
    }

    /*
     * Outside world.
     */

    public String getSelectedEta() {
        int index = getValue();
        // The value is the minute itself, since the range starts at 0.
        return MinuteFormatter.formatMinute(formatter, index);
    }

    public void setSelectedEta(String selected) {
        setValue(MinuteFormatter.parseMinute(formatter, selected));
    }

    /*
     * Internals.
     */

    private static final class MinuteFormatter {

        /**
         * Midnight on the day the class loads, in UTC, where midnight always exists. Only minute
         * offsets are added to it.
         */
        private static final DateTime baseTime = DateTime.now(DateTimeZone.UTC).withTime(0, 0, 0, 0);

        private final DateFormats dateFormatter;

        static String[] getDisplayedValues(MinuteFormatter formatter) {
            return formatter.buildMinuteLabels();
        }

        static String formatMinute(MinuteFormatter formatter, int value) {
            return formatter.formatMinuteValue(value);
        }

        static int parseMinute(MinuteFormatter formatter, String label) {
            return formatter.indexOfMinute(label);
        }

        /*
         * Instance methods.
         */

        private String[] buildMinuteLabels() {
            String[] labels = new String[60];
            for (int i = 0; i <= 59; ++i) {
                // Pads single digits: 5 gives 05, while 42 stays 42.
                if (i <= 9) {
                    labels[i] = "0" + i;
                } else {
                    labels[i] = i + "";
                }
            }
            return labels;
        }

        private String formatMinuteValue(int m) {
            // Adding m minutes to midnight makes the minute field equal m for 0..59; for example,
            // m = 7 gives 00:07, which is then formatted with pattern mm.
            DateTime time = baseTime.plusMinutes(m);
            String formattedTime = dateFormatter.formatDateTime(time, "mm");
            return formattedTime;
        }

        /**
         * Same computation as formatMinuteValue; used only for matching in indexOfMinute.
         */
        private String formatMinuteLabel(int m) {
            DateTime time = baseTime.plusMinutes(m);
            String formattedTime = dateFormatter.formatDateTime(time, "mm");
            return formattedTime;
        }

        private int indexOfMinute(String label) {
            for (int i = 0; i <= 59; ++i) {
                if (formatMinuteLabel(i).equals(label)) {
                    return i;
                }
            }
            // Unmatched or null text selects minute 0.
            return 0;
        }

        private MinuteFormatter(Context context) {
            this.dateFormatter = new DateFormats(context);
        }
    }
}
