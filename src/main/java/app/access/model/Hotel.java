package app.access.model;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import x7.c_2;

public class Hotel {
    private static final String TYPE_LOGO = "logo";

    @c_2("address")
    private List<String> address;
    @c_2("deepLinks")
    private List<DeepLink> deeplink;
    @c_2("email")
    private String email;
    @c_2("id")
    private String id;
    @c_2("phone")
    private String phone;
    @c_2("resources")
    private List<HotelResource> resources;
    @c_2("www")
    private String www;
    @c_2("name")
    private String name;

    @Deprecated
    private boolean physicalCheckIn;
    @c_2("checkIn")
    private CheckInPolicy checkIn;
    @c_2("checkOut")
    private String checkOut;
    @c_2("conversationsEnabled")
    private boolean conversationsEnabled;

    /**
     * Returns a copy; throws NullPointerException if address was never populated.
     */
    public List<String> getAddress() {
        return new ArrayList<>(address);
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<DeepLink> getDeeplinks() {
        return deeplink;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the filename of the first resource typed "logo", or null; a resource with null type
     * throws.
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
     * Without a unit, open is taken as milliseconds; open 2 with HOURS gives 7200000. Throws if
     * checkIn is null.
     */
    public long getCheckInMillis() {
        if(checkIn.getUnit() != null) {
            return checkIn.getUnit().toMillis(checkIn.getOpen());
        }
        return checkIn.getOpen();
    }

    public String getWww() {
        return www;
    }

    public boolean isConversationsEnabled() {
        return conversationsEnabled;
    }

    public static class HotelResource {
        @c_2("contentType")
        private String contentType;
        @c_2("type")
        private String type;
        @c_2("filename")
        private String filename;
        private String content;

        public String getFilename() {
            return filename;
        }

        public String getType() {
            return type;
        }
    }

    public static class CheckInPolicy{
        @c_2("time")
        private String time;

        @c_2("open")
        private int open;

        @c_2("unit")
        private TimeUnit unit;

        public int getOpen() {
            return open;
        }

        public TimeUnit getUnit() {
            return unit;
        }
    }
}
