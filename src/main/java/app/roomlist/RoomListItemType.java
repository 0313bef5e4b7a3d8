/*
 * Room-list row kinds, each with a fixed integer code. fromCode returns the kind whose code
 * matches and UPCOMING_RESERVATION for any code that matches none.
 */
package app.roomlist;

public enum RoomListItemType  {
    ONGOING_RESERVATION (1291502723),
    UPCOMING_RESERVATION (1967887630),
    ONGOING_ASSIGNMENT (-1098411210),
    UPCOMING_ASSIGNMENT (31786315);

    /**
     * fromCode returns the first match, so the codes must stay distinct for each kind to be
     * reachable.
     */
    public final int code;

    RoomListItemType(int n) {
        this.code = n;
    }

    public static RoomListItemType fromCode(int n) {
        for (RoomListItemType viewType : values()) {
            if (viewType.code == n) {
                return viewType;
            }
        }
        return UPCOMING_RESERVATION;
    }
}
