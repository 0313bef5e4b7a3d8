package app.model;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import app.access.model.AccessPoint;
import app.access.model.AccessPointCategory;
import app.access.model.AssignedAccessPoint;
import app.access.model.Conversation;
import app.access.model.Hotel;
import app.access.model.Reservation;
import app.lock.LockInfo;

/**
 * A guest reservation as the app stores it (Gson): the reservation the backend sent, and the key
 * state found for it in this device's key list.
 */
public class CheckInRecord {
    private DateTime checkIn;
    private DateTime checkOut;
    private String reservationId;
    private String hotelId;
    private Hotel hotel;
    private GuestEntity state;
    private boolean readyForCheckIn;
    private AccessPoint accessPoint;
    private List<AssignedAccessPoint> assignedAccessPoints;
    private Conversation conversation;
    private String imageUrl;
    private String cardNumber;
    private KeyDetails keyDetails;
    private KeyState keyState;

    /**
     * The key's card number is the given one, or the reservation id when none is given.
     */
    public CheckInRecord(Reservation reservation, String cardNumber) {
        this.checkIn = reservation.getCheckIn();
        this.checkOut = reservation.getCheckOut();
        this.reservationId = reservation.getReservationId();
        this.hotelId = reservation.getHotelId();
        this.hotel = reservation.getHotel();
        this.state = toGuestEntity(reservation.getState());
        this.readyForCheckIn = reservation.isReadyForCheckIn();
        this.accessPoint = reservation.getAccessPoint();
        this.assignedAccessPoints = reservation.getAssignedAccessPoints();
        this.conversation = reservation.getConversation();
        this.imageUrl = reservation.getResourcePath() != null ? reservation.getResourcePath() : "";
        this.cardNumber = cardNumber != null ? cardNumber : reservation.getReservationId();
        this.keyDetails = reservation.getKeyDetails();
    }

    /** An unknown state name shows as an error in issuing the key. */
    private static GuestEntity toGuestEntity(String name) {
        for (GuestEntity value : GuestEntity.values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return GuestEntity.ERROR_WHILE_ISSUING_KEY;
    }

    public String getReservationId() {
        return reservationId;
    }

    public String getReservationNumber() {
        return reservationId;
    }

    public String getId() {
        return reservationId;
    }

    /** Key requests and push messages find a record by its reservation id. */
    public String getKey() {
        return reservationId;
    }

    public String getKeyId() {
        return cardNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public CheckInRecord getReservation() {
        return this;
    }

    public CheckInRecord getKeyInfo() {
        return this;
    }

    /**
     * The backend's state, except that an issued key missing from this device's key list is
     * revoked.
     */
    public GuestEntity getStatus() {
        if (state == GuestEntity.KEY_ISSUED && keyState == KeyState.KEY_REVOKED) {
            return GuestEntity.KEY_REVOKED;
        }
        return state;
    }

    public GuestEntity getState() {
        return getStatus();
    }

    public GuestEntity getGuest() {
        return getStatus();
    }

    /**
     * The key state found on the last key sync for an issued key; otherwise the key state that
     * the reservation state stands for.
     */
    public KeyState getKeyState() {
        if (state == null) {
            return KeyState.ERROR_IN_ISSUE_KEY;
        }
        switch (state) {
            case KEY_ISSUED:
                return keyState != null ? keyState : KeyState.KEY_ARRIVED;
            case KEY_REVOKED:
                return KeyState.KEY_REVOKED;
            case NOT_READY_FOR_KEY_ISSUING:
                return KeyState.WITHOUT_ACCESS_POINT;
            case NOT_READY_FOR_CHECK_IN:
                return KeyState.KEY_NOT_ALLOWED;
            case CHECK_IN_NOT_REQUESTED:
            case WAITING_FOR_CHECK_IN:
            case WAITING_FOR_CHECK_IN_SCANDIC:
                return KeyState.CHECKIN_NOT_REQUESTED;
            case WAITING_FOR_KEY_TRANSFER_REQUEST:
            case WAITING_FOR_MOBILE_APP_TO_ISSUE_KEY:
                return KeyState.KEY_NOT_REQUESTED;
            case ERROR_WHILE_ISSUING_KEY:
                return KeyState.ERROR_IN_ISSUE_KEY;
            default:
                return KeyState.KEY_AWAITING;
        }
    }

    /** The key state found for this reservation's card number in the key list. */
    public void setKey(KeyState keyState) {
        this.keyState = keyState;
    }

    public Hotel getHotel() {
        return hotel;
    }

    public String getSiteId() {
        return hotel != null && hotel.getId() != null ? hotel.getId() : hotelId;
    }

    public String getTitle() {
        return hotel != null ? hotel.getName() : null;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getHotelImage() {
        return imageUrl;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public DateTime getCheckInDate() {
        return checkIn;
    }

    public DateTime getArrivalDate() {
        return checkIn;
    }

    public DateTime getCheckOutDate() {
        return checkOut;
    }

    public DateTime getDepartureDate() {
        return checkOut;
    }

    public DateTime getValidTo() {
        return checkOut;
    }

    /** When check-in opens: the check-in time less the hotel's check-in offset. */
    public DateTime getCheckInTime() {
        if (hotel != null && checkIn != null) {
            try {
                return checkIn.minus(hotel.getCheckInMillis());
            } catch (NullPointerException noPolicy) {
                return checkIn;
            }
        }
        return checkIn;
    }

    /** Whole hours, rounded up, until check-in opens; 0 once it is open. */
    public long getHoursUntilCheckIn() {
        DateTime opens = getCheckInTime();
        if (opens == null || !opens.isAfterNow()) {
            return 0;
        }
        long millis = opens.getMillis() - System.currentTimeMillis();
        return (millis + 3599999L) / 3600000L;
    }

    public long getHoursUntilOpen() {
        return getHoursUntilCheckIn();
    }

    public boolean isReadyForCheckIn() {
        return readyForCheckIn;
    }

    public Comparable getLockInfoId() {
        return reservationId;
    }

    /** Ongoing: the stay has started (by calendar day) and not ended. */
    public boolean isActive() {
        return checkIn != null && !checkIn.toLocalDate().isAfter(LocalDate.now()) && !isCompleted();
    }

    public boolean isCompleted() {
        return checkOut != null && checkOut.isBeforeNow();
    }

    /** Checked in: the reservation waits for its key or has had one. */
    public boolean isCheckedIn() {
        switch (getKeyState()) {
            case KEY_NOT_REQUESTED:
            case KEY_AWAITING:
            case KEY_ARRIVED:
            case KEY_REVOKED:
            case ERROR_IN_ISSUE_KEY:
                return true;
            default:
                return false;
        }
    }

    public boolean shouldAnimateKey() {
        return getStatus() == GuestEntity.KEY_ISSUED && isActive();
    }

    public boolean hasKeyDetails() {
        return keyDetails != null;
    }

    public KeyDetails getKeyDetails() {
        return keyDetails;
    }

    public AccessPoint getAccessPoint() {
        return accessPoint;
    }

    public CheckInRecord getAccessGroups() {
        return accessPoint != null ? this : null;
    }

    public List<AssignedAccessPoint> getAccessPoints() {
        return assignedAccessPoints;
    }

    /** The room's own access point among the assigned ones (not a common one), or null. */
    public AssignedAccessPoint getTag() {
        if (assignedAccessPoints != null) {
            for (AssignedAccessPoint point : assignedAccessPoints) {
                if (point.getCategory() != AccessPointCategory.COMMONACCESSPOINT) {
                    return point;
                }
            }
        }
        return null;
    }

    public String getRoomName() {
        return accessPoint != null ? accessPoint.getName() : null;
    }

    public String getAccessPointName() {
        return getRoomName();
    }

    public Room getRoom() {
        return accessPoint != null && accessPoint.getName() != null ? new Room(accessPoint.getName()) : null;
    }

    /** The room's lock, named by the room; its fields are null while no room is assigned. */
    public LockInfo getLock() {
        return new LockInfo(getRoomName(), getRoomName());
    }

    /** The key opens the lock while it is issued and the stay is ongoing. */
    public Access getAccess() {
        return new Access(getStatus() == GuestEntity.KEY_ISSUED && isActive());
    }

    /** The reservation's room. */
    public static class Room {
        private final String number;

        Room(String number) {
            this.number = number;
        }

        public String getNumber() {
            return number;
        }
    }

    /** Whether the reservation's key may open its locks now. */
    public static class Access {
        private final boolean enabled;

        public Access(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
