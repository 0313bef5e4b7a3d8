/*
 * Static setters that wire collaborators into a BleScanner by writing its fields directly: an
 * AccessErrorMapper, a KeyIdList and a UserFeedbackHandler.
 */
package app.ble;

import errors.AccessErrorMapper;
import feedback.UserFeedbackHandler;

public final class ConfigBinder {
    public static void setGateway(BleScanner o, AccessErrorMapper n) {
        o.lockFeedbackResult = n;
    }

    public static void setKeyIds(BleScanner o, KeyIdList n) {
        o.lockServiceCode = n;
    }

    public static void setConfig(BleScanner o, UserFeedbackHandler n) {
        o.userFeedbackHandler = n;
    }
}
