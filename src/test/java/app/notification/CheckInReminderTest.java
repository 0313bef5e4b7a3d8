/*
 * Builds a reservation from JSON whose check-in is a day ahead and hands it to the scheduler.
 * Through Robolectric shadows, the test reads the alarm it set and re-sends that alarm's saved
 * broadcast Intent by hand. It then checks the text of the notification that the receiver posts.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import app.access.model.Reservation;
import app.model.CheckInRecord;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** The check-in-ready reminder is set for the reservation's check-in time and then names the hotel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CheckInReminderTest {

    @Test
    public void reminderFiresAtCheckInTimeWithTheHotelName() {
        // The application context supplies the alarm and notification services whose Robolectric
        // shadows are read below.
        Context context = RuntimeEnvironment.getApplication();
        // Check-in and check-out are set relative to now, so the reservation is a future one
        // whenever the test runs. DateTime's toString writes ISO-8601 text, which DateTime.parse
        // reads back below.
        String json = "{\"reservationId\":\"R1\",\"state\":\"WAITING_FOR_CHECK_IN\",\"checkIn\":\"" + DateTime.now().plusDays(1) + "\","
                + "\"checkOut\":\"" + DateTime.now().plusDays(3) + "\","
                + "\"hotel\":{\"id\":\"H1\",\"name\":\"Harbour Hotel\",\"checkIn\":{\"open\":2,\"unit\":\"HOURS\"}}}";
        // Gson is given a deserializer that parses DateTime fields from their ISO text. The second
        // CheckInRecord argument is passed as null.
        CheckInRecord record = new CheckInRecord(new GsonBuilder()
                .registerTypeAdapter(DateTime.class, (JsonDeserializer<DateTime>) (j, t, c) -> DateTime.parse(j.getAsString()))
                .create().fromJson(json, Reservation.class), null);

        new CheckInNotificationScheduler(context).scheduleCheckIn(record);

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // The trigger time must equal the record's getCheckInTime() to the millisecond.
        assertEquals(record.getCheckInTime().getMillis(), alarm.getTriggerAtMs());
        context.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
        // Idling the main looper lets the receiver handle the re-sent broadcast and post its
        // notification before the shadow is read.
        shadowOf(Looper.getMainLooper()).idle();

        // get(0) relies on this being the only notification posted in the test.
        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Your room at Harbour Hotel is ready for check-in.", notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
