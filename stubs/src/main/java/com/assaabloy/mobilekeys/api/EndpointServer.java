package com.assaabloy.mobilekeys.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the key SDK's remote endpoint server: it holds the keys issued for each invitation
 * code. The backend stand-in, tests and the start command issue keys here; MobileKeys.endpointUpdate
 * fetches them for the invitation code the endpoint was set up with.
 */
public final class EndpointServer {

    private static final Map<String, List<MobileKey>> ISSUED = new HashMap<>();
    private static volatile boolean reachable = true;

    private EndpointServer() {
    }

    /** Issues a key to the endpoint set up with this invitation code. */
    public static synchronized void issueKey(String invitationCode, MobileKey key) {
        List<MobileKey> keys = ISSUED.get(invitationCode);
        if (keys == null) {
            keys = new ArrayList<>();
            ISSUED.put(invitationCode, keys);
        }
        keys.add(key);
    }

    /** While false, endpoint setup and update fail with SERVER_UNREACHABLE. */
    public static void setReachable(boolean value) {
        reachable = value;
    }

    static boolean isReachable() {
        return reachable;
    }

    static synchronized List<MobileKey> keysFor(String invitationCode) {
        List<MobileKey> keys = ISSUED.get(invitationCode);
        return keys == null ? new ArrayList<MobileKey>() : new ArrayList<>(keys);
    }

    /** Forgets all issued keys and makes the server reachable again. */
    public static synchronized void reset() {
        ISSUED.clear();
        reachable = true;
    }
}
