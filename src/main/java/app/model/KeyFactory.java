package app.model;

import com.assaabloy.mobilekeys.api.MobileKey;

/**
 * Gives the key state of a reservation's or assignment's key on this device: arrived when the
 * device's key list holds it, else revoked.
 */
public class KeyFactory {

    public KeyState create(MobileKey key) {
        return key != null ? KeyState.KEY_ARRIVED : KeyState.KEY_REVOKED;
    }
}
