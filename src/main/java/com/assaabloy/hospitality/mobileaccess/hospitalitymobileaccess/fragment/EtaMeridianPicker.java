/*
 * A two-position NumberPicker for choosing AM or PM, showing the markers of the locale built from
 * LocaleUtil's saved language. Configuring the picker builds the labels and stores them in a
 * static array, which setSelectedEta later compares against. getSelectedEta returns the fixed
 * strings AM or PM by index.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Locale;

import app.ui2.LocaleUtil;

import org.joda.time.LocalTime;

public class EtaMeridianPicker extends NumberPicker {

    /**
     * 01:00 and 23:00 are fixed morning and evening times; formatting them with pattern a gives
     * the locale's two markers.
     */
    private static final LocalTime hourAfterMidnight = LocalTime.MIDNIGHT.plusHours(1);
    private static final LocalTime hourBeforeMidnight = LocalTime.MIDNIGHT.minusHours(1);

    private static String[] meridianLabels;

    private MeridianFormatter formatter;

    public EtaMeridianPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize(context);
    }

    static LocalTime getHourBeforeMidnight() {
        return hourBeforeMidnight;
    }

    static LocalTime getHourAfterMidnight() {
        return hourAfterMidnight;
    }

    static String[] getMeridianLabels() {
        return meridianLabels;
    }

    static void setMeridianLabels(String[] labels) {
        meridianLabels = labels;
    }

    /**
     * The formatter constructor stores the static context that buildLabels reads, so it has to run
     * before configurePicker.
     */
    private void initialize(Context context) {
        formatter = new MeridianFormatter(context);
        configurePicker();
    }

    private void configurePicker() {
        setMinValue(0);
        setMaxValue(1);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setDisplayedValues(MeridianFormatter.getDisplayedValues());
    }

    /*
     * Outside world.
     */

    public String getSelectedEta() {
        int index = getValue();
        return MeridianFormatter.getMeridian(formatter, index);
    }

    public void setSelectedEta(String selected) {
        // Index 0 is chosen only on an exact match with the first stored label; any other text,
        // including null, selects 1. meridianLabels must already be set by a configured picker.
        if (meridianLabels[0].equals(selected)) {
            setValue(0);
        } else {
            setValue(1);
        }
    }

    /*
     * Internals.
     */

    private static final class MeridianFormatter {
        /**
         * Static and shared by every picker, so buildLabels uses the context from the latest
         * constructor.
         */
        private static Context context;
        private static Locale locale;

        static String getMeridian(MeridianFormatter formatter, int value) {
            return formatter.meridianName(value);
        }

        static String[] getDisplayedValues() {
            return buildLabels();
        }

        /*
         * Static methods.
         */

        private static String[] buildLabels() {
            locale = new Locale(LocaleUtil.getSavedLanguage(context));

            String amText = getHourAfterMidnight().toString("a", locale);
            String pmText = getHourBeforeMidnight().toString("a", locale);
            setMeridianLabels(new String[]{amText, pmText});
            // The widget receives a copy, so the static array used for matching is a separate
            // array from the one the picker holds.
            return getMeridianLabels().clone();
        }

        /*
         * Instance methods.
         */

        private String meridianName(int value) {
            // Returns the fixed strings, not the localized labels: 0 gives AM and any other value
            // gives PM.
            if (value == 0) {
                return "AM";
            } else {
                return "PM";
            }
        }

        private MeridianFormatter(Context ctx) {
            context = ctx;
        }
    }
}
