/*
 * Holds one immutable digital key for a guest: its validity window, owning hotel, credential id,
 * key state and the door lists it opens. The lists are copied on the way in and on the way out, so
 * callers never share the stored lists. The hotel supplies the logo resource path and the check-in
 * offset.
 */
package app.access.model;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class DigitalKey {
    private static final String HOTEL_RESOURCE_PATH = "hotel/{hotelId}/resource/{filename}";
    private final DateTime startDate;
    private final DateTime endDate;
    private final String guestId;
    private final String id;
    private final Hotel hotel;
    private final String credentialId;
    private final List<String> commonAccess;
    private final List<String> accessPoints;
    private final String keyState;

    public DigitalKey(DateTime startDate, DateTime endDate, String guestId, String id, Hotel hotel, String credentialId, List<String> commonAccess, List<String> accessPoints, String keyState) {
        this.guestId = guestId;
        this.hotel = hotel;
        this.credentialId = credentialId;
        // Copying with new ArrayList throws NullPointerException if either list argument is null,
        // so both must be non-null.
        this.commonAccess = new ArrayList<>(commonAccess);
        this.keyState = keyState;
        this.startDate = startDate;
        this.endDate = endDate;
        this.accessPoints = new ArrayList<>(accessPoints);
        this.id = id;
    }

    public List<String> getAccessPoints()
    {
        return new ArrayList<>(accessPoints);
    }

    public List<String> getCommonAccess()
    {
        return new ArrayList<>(commonAccess);
    }

    /**
     * Returns the same copy as getCommonAccess, but typed as ArrayList for callers that need that
     * concrete type.
     */
    public ArrayList<String> getCommonAccessList()
    {
        return new ArrayList<>(commonAccess);
    }

    public String getCredentialId() {
        return credentialId;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public String getGuestId() {
        return guestId;
    }

    public Hotel getHotel() {
        return hotel;
    }

    /**
     * Builds the path only when the hotel, its id and a logo filename are all present; otherwise
     * it returns an empty string. For hotel id h1 and logo logo.png the result is
     * hotel/h1/resource/logo.png.
     */
    public String getResourcePath() {
        if (hotel != null && hotel.getId() != null && hotel.getLogoUrl() != null) {
            return HOTEL_RESOURCE_PATH.replace("{hotelId}", hotel.getId()).replace("{filename}", hotel.getLogoUrl());
        }
        return "";
    }

    public long getCheckInOffsetHours() {
        // Requires a non-null hotel with a check-in policy. Conversion truncates, so an offset of
        // 90 minutes gives 1 hour.
        return TimeUnit.MILLISECONDS.toHours(hotel.getCheckInMillis());
    }

    public String getId() {
        return id;
    }

    public String getKeyState() {
        return keyState;
    }

    public DateTime getStartDate() {
        return startDate;
    }
}
