package app.model;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import app.access.model.DigitalKey;
import app.access.model.Hotel;

/**
 * A staff assignment as the app stores it (Gson): the digital key the backend sent, and whether
 * this device's key list holds its key.
 */
public class AssignmentEntity {
    private String id;
    private String guestId;
    private DateTime startDate;
    private DateTime endDate;
    private Hotel hotel;
    private String credentialId;
    private List<String> commonAccess;
    private List<String> accessPoints;
    private String keyState;
    private String imageUrl;
    private KeyState deviceKeyState;

    public AssignmentEntity(DigitalKey key) {
        this.id = key.getId();
        this.guestId = key.getGuestId();
        this.startDate = key.getStartDate();
        this.endDate = key.getEndDate();
        this.hotel = key.getHotel();
        this.credentialId = key.getCredentialId();
        this.commonAccess = key.getCommonAccess();
        this.accessPoints = key.getAccessPoints();
        this.keyState = key.getKeyState();
        this.imageUrl = key.getResourcePath() != null ? key.getResourcePath() : "";
    }

    public String getId() {
        return id;
    }

    public String getReservationId() {
        return id;
    }

    public String getReservationNumber() {
        return id;
    }

    public AssignmentEntity getReservation() {
        return this;
    }

    public String getKeyId() {
        return credentialId;
    }

    public String getCardNumber() {
        return credentialId;
    }

    public String getSiteId() {
        return hotel != null ? hotel.getId() : null;
    }

    public Hotel getHotel() {
        return hotel;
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

    /** The first room access point's name. */
    public String getRoomName() {
        return accessPoints != null && !accessPoints.isEmpty() ? accessPoints.get(0) : null;
    }

    public String getAccessPointName() {
        return getRoomName();
    }

    public List<String> getRoomAccesses() {
        return accessPoints != null ? accessPoints : new ArrayList<>();
    }

    public List<String> getCommonAccesses() {
        return commonAccess;
    }

    public boolean hasCommonAccess() {
        return commonAccess != null && !commonAccess.isEmpty();
    }

    /**
     * The backend's key state; an arrived key that the last key sync did not find on this device
     * is revoked.
     */
    public KeyState getKeyState() {
        return KeyState.from(deviceKeyState != KeyState.KEY_REVOKED, keyState, true);
    }

    /** The key state found for this assignment's card number in the key list. */
    public void setKey(KeyState deviceKeyState) {
        this.deviceKeyState = deviceKeyState;
    }

    public void updateKeyState(KeyState keyState) {
        this.keyState = keyState.name();
    }

    /** The reservation state the key state stands for. */
    public GuestEntity getStatus() {
        switch (getKeyState()) {
            case CHECKIN_NOT_REQUESTED:
                return GuestEntity.CHECK_IN_NOT_REQUESTED;
            case KEY_NOT_REQUESTED:
                return GuestEntity.WAITING_FOR_MOBILE_APP_TO_ISSUE_KEY;
            case KEY_ARRIVED:
                return GuestEntity.KEY_ISSUED;
            case WITHOUT_ACCESS_POINT:
                return GuestEntity.NOT_READY_FOR_KEY_ISSUING;
            case KEY_REVOKED:
            case CHECKED_IN_ON_OTHER_DEVICE:
                return GuestEntity.KEY_REVOKED;
            case KEY_NOT_ALLOWED:
                return GuestEntity.NOT_READY_FOR_CHECK_IN;
            case KEY_AWAITING:
                return GuestEntity.WAITING_FOR_BACKEND_TO_ISSUE_KEY;
            default:
                return GuestEntity.ERROR_WHILE_ISSUING_KEY;
        }
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public DateTime getValidTo() {
        return endDate;
    }

    public Comparable getLockInfoId() {
        return id;
    }

    /** Whole hours, rounded up, until the key can be had (the start less the hotel's offset). */
    public long getHoursUntilKeyAvailable() {
        if (startDate == null) {
            return 0;
        }
        long opens = startDate.getMillis();
        try {
            opens -= hotel.getCheckInMillis();
        } catch (NullPointerException noPolicy) {
            // no check-in policy: the key is available from the start
        }
        long millis = opens - System.currentTimeMillis();
        return millis > 0 ? (millis + 3599999L) / 3600000L : 0;
    }

    /** Ongoing: the assignment has started (by calendar day) and not ended. */
    public boolean isActive() {
        return startDate != null && !startDate.toLocalDate().isAfter(LocalDate.now()) && !isCompleted();
    }

    public boolean isCompleted() {
        return endDate != null && endDate.isBeforeNow();
    }

    public boolean isPending() {
        return getKeyState() == KeyState.KEY_AWAITING;
    }

    public boolean isInvalid() {
        return isCompleted() || getKeyState() == KeyState.KEY_REVOKED;
    }

    /** The key opens the locks while it is on this device and the assignment is ongoing. */
    public CheckInRecord.Access getAccess() {
        return new CheckInRecord.Access(getKeyState() == KeyState.KEY_ARRIVED && isActive());
    }
}
