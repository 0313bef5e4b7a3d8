/*
 * Maps a hotel record through Gson, covering contact data, brand deep links, resource files,
 * check-in and check-out policy and feature flags. DigitalKey and Reservation read its logo
 * filename and check-in offset to build resource paths and early check-in times. The nested
 * HotelResource and CheckInPolicy types mirror the nested JSON objects.
 */
package app.access.model;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.gson.annotations.SerializedName;

public class Hotel {
    private static final String TYPE_LOGO = "logo";

    @SerializedName("address")
    private List<String> address;
    @SerializedName("deepLinks")
    private List<BrandInfo> deeplink;
    @SerializedName("email")
    private String email;
    @SerializedName("id")
    private String id;
    @SerializedName("phone")
    private String phone;
    @SerializedName("resources")
    private List<HotelResource> resources;
    @SerializedName("www")
    private String www;
    @SerializedName("name")
    private String name;

    @Deprecated
    private boolean physicalCheckIn;
    @SerializedName("checkIn")
    private CheckInPolicy checkIn;
    @SerializedName("checkOut")
    private String checkOut;
    @SerializedName("conversationsEnabled")
    private boolean conversationsEnabled;
    @SerializedName("studentLiving")
    private boolean studentLiving;
    @SerializedName("serviceRequests")
    private List<String> serviceRequests;
    @SerializedName("openingHours")
    private String openingHours;

    /**
     * Returns a copy of the address lines; this throws NullPointerException if the JSON had no
     * address, since the list is then null.
     */
    public List<String> getAddress() {
        return new ArrayList<>(address);
    }

    /**
     * Unlike getAddress, returns the stored list itself, so changes made by callers reach this
     * object.
     */
    public List<BrandInfo> getDeeplinks() {
        return deeplink;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Package-private so DigitalKey and Reservation can build logo paths. Returns the filename of
     * the first resource whose type is logo, or null when there are no resources or none match.
     */
    String getLogoUrl() {
        if (resources != null) {
            for (HotelResource resource : resources) {
                if (resource.getType().equals(TYPE_LOGO)) {
                    return resource.getFilename();
                }
            }
            return null;
        }
        return null;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    @Deprecated
    public boolean isPhysicalCheckIn() {
        return physicalCheckIn;
    }

    /**
     * Requires checkIn to be non-null. The result is how far before check-in the hotel opens, in
     * milliseconds.
     */
    public long getCheckInMillis() {
        // With a unit, open is converted to milliseconds: open 3 with unit HOURS gives 10,800,000.
        // Without a unit, open is taken as milliseconds already.
        if(checkIn.getUnit() != null) {
            return checkIn.getUnit().toMillis(checkIn.getOpen());
        }
        return checkIn.getOpen();
    }

    /** Whether the guest checks in at the front desk. */
    public boolean isCheckInEnabled() {
        return physicalCheckIn;
    }

    public boolean isStudentLiving() {
        return studentLiving;
    }

    public List<String> getServiceRequests() {
        return serviceRequests;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public String getWww() {
        return www;
    }

    public boolean isConversationsEnabled() {
        return conversationsEnabled;
    }

    public static class HotelResource {
        @SerializedName("contentType")
        private String contentType;
        @SerializedName("type")
        private String type;
        @SerializedName("filename")
        private String filename;
        private String content;

        public String getFilename() {
            return filename;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Gives open as a count of the given TimeUnit; Gson fills unit from an enum constant name, and
     * it stays null when the JSON omits it.
     */
    public static class CheckInPolicy{
        @SerializedName("time")
        private String time;

        @SerializedName("open")
        private int open;

        @SerializedName("unit")
        private TimeUnit unit;

        public int getOpen() {
            return open;
        }

        public TimeUnit getUnit() {
            return unit;
        }
    }
}
