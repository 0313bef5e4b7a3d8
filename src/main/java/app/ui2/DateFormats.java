/*
 * Formats Joda DateTime values as display strings, using a Locale fixed at construction from the
 * saved app language. The clock format follows the device's 24-hour setting. The 12-hour pattern
 * also depends on whether the stored language is Chinese, Korean or Japanese. Formatting failures
 * are logged to Analytics and yield an empty string instead of throwing.
 */
package app.ui2;

import android.content.Context;
import android.text.format.DateFormat;

import app.analytics.Analytics;
import preferences.Language;
import preferences.LanguagePreference;
import types.PropertyType;

import java.util.Locale;

import org.joda.time.DateTime;

public class DateFormats {
    private final Context appContext;
    /**
     * Pattern used when the device is in 24-hour mode.
     */
    private final String shortTimePattern = "HH:mm";
    private final Locale locale;

    public DateFormats(Context context) {
        // The Locale is read once here, so a later language change is only picked up by a new
        // instance, while isAsianLanguage reads the preference on every call.
        locale = new Locale(LocaleUtil.getSavedLanguage(context));
        appContext = context.getApplicationContext();
    }

    private String formatPattern(DateTime date, String formatString) {
        return formatDateTime(date, formatString);
    }

    public String getTimeFormat() {
        // Chinese, Korean and Japanese put the AM/PM marker before the hour, the others after the
        // minutes.
        if (isAsianLanguage()) {
            return "a h:mm";
        }
        return "h:mm a";
    }

    public String formatDateForGuest(DateTime dateTime, GuestType guest) {
        // The date-only branch is taken only when PropertyType.STUDENT_LIVING.toString() equals
        // "HOTEL" and the guest is GUEST; otherwise the short time is appended.
        if ("HOTEL".equals(PropertyType.STUDENT_LIVING.toString()) &&
                guest == GuestType.GUEST)
            return formatDateTime(dateTime, "dd MMM YYYY");

       // Gives the date as dd MMM YYYY followed by a space and the short time in parentheses.
       return formatDateTime(dateTime, "dd MMM YYYY") + " " + "(" + formatShortTime(dateTime) + ")";
    }

    public String formatShortTime(DateTime date) {
        return formatTime(date, shortTimePattern, getTimeFormat());
    }

    /**
     * Compares the stored language code against the lower-cased ZH, KO and JA constants.
     */
    public boolean isAsianLanguage() {
        String language = new LanguagePreference(appContext).getLanguage();
        return Language.ZH.toString().toLowerCase().equals(language)
                || Language.KO.toString().toLowerCase().equals(language)
                || Language.JA.toString().toLowerCase().equals(language);
    }

    public String formatDateRange(DateTime start, DateTime end) {
        return formatPattern(start, "dd MMM YYYY") + " - " + formatPattern(end, "dd MMM YYYY");
    }

    /**
     * Picks the first pattern on a 24-hour device and the second otherwise; a NullPointerException
     * here is logged and yields "".
     */
    public String formatTime(DateTime date, String _24HourTextPattern, String _12HourTextPattern) {
        try {
            boolean is24HourFormat = DateFormat.is24HourFormat(appContext);
            final String textPattern = is24HourFormat ? _24HourTextPattern : _12HourTextPattern;
            return formatDateTime(date, textPattern);
        } catch (NullPointerException exception) {
            Analytics.logError(getClass().getSimpleName(), "shortTimeFromDate", exception);
        }
        return "";
    }

    public String formatDateTime(DateTime date, String formatString) {
        try {
            // A null date throws NullPointerException and a malformed pattern throws
            // IllegalArgumentException; both are logged and turn into "".
            return date.toString(formatString, locale);
        } catch (NullPointerException | IllegalArgumentException exception) {
            Analytics.logError(getClass().getSimpleName(), "stringFromDate", exception);
        }
        return "";
    }
}
