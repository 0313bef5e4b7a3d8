package app.model;

/**
 * State of a mobile key, as the backend names it in a key's "keyState" field.
 */
public enum KeyState {
    WITHOUT_ACCESS_POINT,
    CHECKIN_NOT_REQUESTED,
    KEY_NOT_REQUESTED,
    KEY_NOT_ALLOWED,
    KEY_AWAITING,
    KEY_ARRIVED,
    KEY_REVOKED,
    ERROR_IN_ISSUE_KEY,
    CHECKED_IN_ON_OTHER_DEVICE;

    /**
     * Maps the backend's key state name. An unknown or missing name counts as an issue error. An
     * arrived key that is not on this device is revoked when the key list belongs to this device
     * (onThisDevice), else it was taken on another device.
     */
    public static KeyState from(boolean keyPresent, String keyState, boolean onThisDevice) {
        KeyState state = ERROR_IN_ISSUE_KEY;
        for (KeyState value : values()) {
            if (value.name().equals(keyState)) {
                state = value;
            }
        }
        if (state == KEY_ARRIVED && !keyPresent) {
            return onThisDevice ? KEY_REVOKED : CHECKED_IN_ON_OTHER_DEVICE;
        }
        return state;
    }
}
