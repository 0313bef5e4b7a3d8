package chat;

import app.ble.MobileKeysManager;

/**
 * The hotel chat as the settings screen holds it: it runs on the device's key SDK set-up.
 */
public class Chat {
    private final MobileKeysManager mobileKeysManager;

    public Chat(MobileKeysManager mobileKeysManager) {
        this.mobileKeysManager = mobileKeysManager;
    }
}
