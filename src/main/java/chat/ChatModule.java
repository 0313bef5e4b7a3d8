/*
 * Builds a Chat around the given MobileKeysManager, a new one per call.
 */
package chat;

import app.ble.MobileKeysManager;

public class ChatModule {
    public Chat provideChat(MobileKeysManager mobileKeysManager) {
        return new Chat(mobileKeysManager);
    }
}
