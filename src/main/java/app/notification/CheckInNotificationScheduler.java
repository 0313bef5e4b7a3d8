/*
 * Schedules the check-in-ready notification through one NotificationRequest builder that the
 * scheduler creates in its constructor and uses for each request. Both schedule methods use the
 * RESERVATION_CHECK_IN_READY type, its ordinal as the request id, and NotificationJob as the job
 * class. scheduleCheckIn also attaches a JSON payload and, when given a record, times the request
 * to that record's check-in time.
 */
package app.notification;

import android.content.Context;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import app.access.model.Hotel;

import app.job.NotificationJob;

import app.model.CheckInRecord;

public class CheckInNotificationScheduler {

  private final NotificationRequest.Builder scheduler;

  public CheckInNotificationScheduler(Context context) {
    this.scheduler = new NotificationRequest.Builder(context);
  }

  public void scheduleCheckInReady() {
    NotificationType nType = NotificationType.RESERVATION_CHECK_IN_READY;
    NotificationRequest jobRequest = scheduler.setId(nType.ordinal())
            .setType(nType)
            .setJobClass(NotificationJob.class)
            .build();
    jobRequest.dispatch();
  }

  public void scheduleCheckIn(CheckInRecord checkAt) {
    NotificationType nType = NotificationType.RESERVATION_CHECK_IN_READY;
    // buildPayload returns an empty string for a null record, so the null path still sets a
    // content value on the request.
    String checkInContent = buildPayload(checkAt);
    NotificationRequest jobRequest = scheduler.setId(nType.ordinal())
            .setType(nType)
            .setJobClass(NotificationJob.class)
            .setContent(checkInContent)
            .build();

    // With no record there is no check-in time to read, so the request is dispatched without a
    // time instead of calling getCheckInTime on null.
    if (checkAt == null) {
      jobRequest.dispatch();
    } else {
      jobRequest.dispatchAt(checkAt.getCheckInTime().getMillis());
    }
  }

  /**
   * Example: a record whose hotel is named "Central" gives a two-key map, hotelName to "Central"
   * and reservationId to the record's id, which Gson turns into a JSON object; a record with no
   * hotel puts a null name in the map.
   */
  private static String buildPayload(CheckInRecord checkIn) {
    if (checkIn != null) {
      Map<String, String> payload = new HashMap<>();
      Hotel hotel = checkIn.getHotel();
      String hotelName = hotel != null ? hotel.getName() : null;

      payload.put(NotificationKey.KEY_CONTENT_HOTEL_NAME.getValue(), hotelName);
      payload.put(NotificationKey.KEY_CONTENT_RESERVATION_ID.getValue(), checkIn.getReservationId());

      return new Gson().toJson(payload);
    } else {
      return "";
    }
  }
}
