package chat;

import app.ble.MobileKeysManager;

/**
 * The key service handle the settings screen is given (ChatModule builds it from the
 * MobileKeysManager).
 */
public class Chat {
    private final MobileKeysManager mobileKeysManager;

    public Chat(MobileKeysManager mobileKeysManager) {
        this.mobileKeysManager = mobileKeysManager;
    }
}
