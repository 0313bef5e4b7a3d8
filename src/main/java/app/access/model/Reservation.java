/*
 * Holds one guest reservation: its check-in and check-out times, ids, state, hotel, access points
 * and conversation. Most fields are fixed at construction, while conversation can be replaced
 * later. Timing and path helpers rely on the hotel: early check-in subtracts the hotel's check-in
 * offset, and the resource path pairs the separate hotelId field with the hotel's logo filename.
 */
package app.access.model;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import app.model.KeyDetails;

public class Reservation {
    private static final String HOTEL_RESOURCE_PATH = "hotel/{hotelId}/resource/{filename}";
    private final DateTime checkIn;
    private final DateTime checkOut;
    private final String reservationId;
    @Deprecated
    private final String hotelId;
    private final Hotel hotel;
    private final String state;
    private final boolean readyForCheckIn;
    private final AccessPoint accessPoint;
    /**
     * The list is stored as passed, without copying, and may be null.
     */
    private List<AssignedAccessPoint> assignedAccessPoints;
    private Conversation conversation;
    private KeyDetails keyDetails;

    public Reservation(DateTime checkIn, DateTime checkOut, String reservationId, String hotelId, Hotel hotel, String state, boolean readyForCheckIn, AccessPoint accessPoint, Conversation conversation, List<AssignedAccessPoint> assignedAccessPoints) {
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.reservationId = reservationId;
        this.hotelId = hotelId;
        this.hotel = hotel;
        this.state = state;
        this.readyForCheckIn = readyForCheckIn;
        this.accessPoint = accessPoint;
        this.conversation = conversation;
        this.assignedAccessPoints = assignedAccessPoints;
    }

    /**
     * Returns true as soon as one assigned access point either has no category or has the
     * common-access door category. Returns false for a null or empty list.
     */
    public boolean hasCommonAccessPoint()
    {
        if(assignedAccessPoints != null) {
            for (AssignedAccessPoint assignedPoint : assignedAccessPoints) {
                // A point with no category counts as common access; the else branch also keeps
                // getCategory() from being dereferenced when it is null.
                if (assignedPoint.getCategory() == null) {
                    return true;
                } else if (assignedPoint.getCategory().getDoorCategory().equals(AccessPointCategory.COMMONACCESSPOINT.getDoorCategory())) {
                    return true;
                }
            }
        }
        return false;
    }

    public AccessPoint getAccessPoint() {
        return accessPoint;
    }

    public List<AssignedAccessPoint> getAssignedAccessPoints() {
        return assignedAccessPoints;
    }

    public DateTime getCheckIn() {
        return checkIn;
    }

    /**
     * Subtracts the hotel's check-in offset from checkIn, so hotel and checkIn must be non-null.
     * With check-in at 15:00 and a policy of open 3 in HOURS, the result is 12:00 on the same day.
     */
    public DateTime getEarlyCheckIn() {
        return new DateTime(checkIn.getMillis() - hotel.getCheckInMillis());
    }

    public DateTime getCheckOut() {
        return checkOut;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public KeyDetails getKeyDetails() {
        return keyDetails;
    }

    public Hotel getHotel() {
        return hotel;
    }

    @Deprecated
    public String getHotelId() {
        return hotelId;
    }

    /**
     * Uses the separate hotelId field, not hotel.getId(), for the path segment, so the path is
     * empty unless hotelId, hotel and the logo filename are all present.
     */
    public String getResourcePath() {
        if (hotelId != null && hotel != null && hotel.getLogoUrl() != null) {
            return HOTEL_RESOURCE_PATH.replace("{hotelId}", hotelId).replace("{filename}", hotel.getLogoUrl());
        }
        return "";
    }

    /**
     * Truncates to whole hours, like DigitalKey.getCheckInOffsetHours, and needs a non-null hotel.
     */
    public long getCheckInOffsetHours() {
        return TimeUnit.MILLISECONDS.toHours(hotel.getCheckInMillis());
    }

    public String getReservationId() {
        return reservationId;
    }

    public String getState() {
        return state;
    }

    public boolean isReadyForCheckIn() {
        return readyForCheckIn;
    }

    /**
     * Conversation is the one field a setter can change after construction.
     */
    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }
}
