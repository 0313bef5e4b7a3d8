/*
 * Formats a fixed afternoon time of 15:05 through a DateFormats built after saving a language,
 * switching the system 24-hour setting through Robolectric. The 12-hour test compares English,
 * where the AM/PM marker follows the time, with Japanese, where it comes first. The other test
 * covers the guest date with its time, a date range, and the empty text given for null.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import preferences.LanguagePreference;

/** Dates and times as the reservation screens show them, by saved language and 24-hour setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DateFormatsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The fixed hour, 15, shows as 3 PM in 12-hour time and as 15 in 24-hour time.
     */
    private final DateTime threePast = new DateTime(2024, 3, 5, 15, 5);

    /**
     * Saves the language first, then builds a new DateFormats so that it sees that language.
     */
    private DateFormats formatsFor(String language) {
        new LanguagePreference(context).setLanguage(language);
        return new DateFormats(context);
    }

    @Test
    public void twelveHourTimePutsMarkerFirstOnlyInAsianLanguages() {
        ShadowSettings.set24HourTimeFormat(false);
        // 15:05 in 12-hour English is 3:05 PM, with the marker after the time.
        assertEquals("3:05 PM", formatsFor("en").formatShortTime(threePast));
        DateFormats japanese = formatsFor("ja");
        assertEquals("a h:mm", japanese.getTimeFormat());
        // The expected text comes from Joda with the Japanese locale, so the marker is that
        // locale's own word.
        assertEquals(threePast.toString("a h:mm", java.util.Locale.JAPANESE), japanese.formatShortTime(threePast));
    }

    @Test
    public void guestDateCarriesTheTimeAndNullDatesGiveEmptyText() {
        ShadowSettings.set24HourTimeFormat(true);
        DateFormats formats = formatsFor("en");
        // With 24-hour time on, the time follows the day in parentheses as 15:05.
        assertEquals("05 Mar 2024 (15:05)", formats.formatDateForGuest(threePast, GuestType.GUEST));
        assertEquals("05 Mar 2024 - 06 Mar 2024", formats.formatDateRange(threePast, threePast.plusDays(1)));
        // Null dates give empty text and do not throw.
        assertEquals("", formats.formatDateTime(null, "dd MMM YYYY"));
        assertEquals("", formats.formatShortTime(null));
    }
}
