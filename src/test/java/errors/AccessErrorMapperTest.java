/*
 * Checks how AccessErrorMapper turns a lock's key status and device state into a string resource
 * for the guest, where -1 means no message. The key status is decided first. Only a few statuses
 * let the device state choose the message, and unmatched combinations fall back to the default
 * error text.
 */
package errors;

import static org.junit.Assert.assertEquals;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import org.junit.Test;

import app.lock.DeviceState;
import app.lock.KeyStatus;

/** The lock's key status and device state give the message shown to the guest. */
public class AccessErrorMapperTest {

    /**
     * A fresh mapper for each case means no status or state carries over; both values are set
     * before the resource id is read.
     */
    private static int message(KeyStatus keyStatus, DeviceState deviceState) {
        AccessErrorMapper mapper = new AccessErrorMapper();
        mapper.setKeyStatus(keyStatus);
        mapper.setDeviceState(deviceState);
        return mapper.getMessageResId();
    }

    @Test
    public void keyStatusGivesItsMessageAndUnknownOnesTheDefault() {
        // For these statuses the device state is ignored, even a DND block.
        assertEquals(R.string.key_expired, message(KeyStatus.KEY_EXPIRED, DeviceState.OTHER));
        assertEquals(R.string.wrong_room, message(KeyStatus.WRONG_ROOM, DeviceState.GUEST_CARD));
        assertEquals(R.string.key_not_valid_at_time, message(KeyStatus.KEY_NOT_VALID_AT_TIME, DeviceState.KEY_BLOCKED_BY_DND));
        assertEquals(R.string.default_error_message, message(KeyStatus.INVALID, DeviceState.INVALID));
    }

    @Test
    public void staffAndSpecialKeysAndAGuestInACommonRoomGetNoMessage() {
        // -1 means no message is shown.
        assertEquals(-1, message(KeyStatus.STAFF_KEY, DeviceState.OTHER));
        assertEquals(-1, message(KeyStatus.SPECIAL_KEY, DeviceState.PASSAGE_REVOKED));
        assertEquals(-1, message(KeyStatus.GUEST_KEY, DeviceState.GUEST_COMMON_ROOM));
    }

    @Test
    public void deviceStateWinsOnlyWhereTheKeyStatusLetsIt() {
        // A guest key with a guest-card state gives the welcome text rather than an error.
        assertEquals(R.string.onboarding_header_enjoy_stay_screen, message(KeyStatus.GUEST_KEY, DeviceState.GUEST_CARD));
        // Under a privacy block only the DND state changes the message; any other state keeps the
        // privacy text.
        assertEquals(R.string.key_blocked_by_dnd, message(KeyStatus.KEY_BLOCKED_BY_PRIVACY, DeviceState.KEY_BLOCKED_BY_DND));
        assertEquals(R.string.key_blocked_by_privacy, message(KeyStatus.KEY_BLOCKED_BY_PRIVACY, DeviceState.COUNTER_VALUE_LOW));
        // Under access rules, a low counter and a revoked passage pick their own texts, while
        // other states such as DND give the default.
        assertEquals(R.string.counter_value_low, message(KeyStatus.KEY_BLOCKED_BY_ACCESS_RULES, DeviceState.COUNTER_VALUE_LOW));
        assertEquals(R.string.passage_revoked, message(KeyStatus.KEY_BLOCKED_BY_ACCESS_RULES, DeviceState.PASSAGE_REVOKED));
        assertEquals(R.string.default_error_message, message(KeyStatus.KEY_BLOCKED_BY_ACCESS_RULES, DeviceState.KEY_BLOCKED_BY_DND));
    }
}
