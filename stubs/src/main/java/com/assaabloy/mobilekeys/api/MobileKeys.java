package com.assaabloy.mobilekeys.api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the key SDK's endpoint: startup, setup with an invitation code, update (fetches the
 * keys EndpointServer holds for that code) and the local key list. Callbacks are made inside the
 * call, on the caller's thread.
 */
public class MobileKeys {

    private final List<MobileKeysListener> listeners = new CopyOnWriteArrayList<>();
    private final List<MobileKey> keys = new ArrayList<>();
    private String invitationCode;

    public void addListener(MobileKeysListener listener) {
        listeners.add(listener);
    }

    public void applicationStartup(MobileKeysCallback callback) {
        callback.handleMobileKeysTransactionCompleted();
    }

    public void endpointSetup(MobileKeysCallback callback, String invitationCode) {
        MobileKeysApiErrorCode error = null;
        synchronized (this) {
            if (invitationCode == null || invitationCode.trim().isEmpty()) {
                error = MobileKeysApiErrorCode.INVALID_INVITATION_CODE;
            } else if (!EndpointServer.isReachable()) {
                error = MobileKeysApiErrorCode.SERVER_UNREACHABLE;
            } else {
                this.invitationCode = invitationCode;
                keys.clear();
                keys.addAll(EndpointServer.keysFor(invitationCode));
            }
        }
        finish(callback, error);
    }

    public void endpointUpdate(MobileKeysCallback callback) {
        MobileKeysApiErrorCode error = null;
        synchronized (this) {
            if (invitationCode == null) {
                error = MobileKeysApiErrorCode.ENDPOINT_NOT_SETUP;
            } else if (!EndpointServer.isReachable()) {
                error = MobileKeysApiErrorCode.SERVER_UNREACHABLE;
            } else {
                keys.clear();
                keys.addAll(EndpointServer.keysFor(invitationCode));
            }
        }
        finish(callback, error);
    }

    private void finish(MobileKeysCallback callback, MobileKeysApiErrorCode error) {
        if (error != null) {
            callback.handleMobileKeysTransactionFailed(new MobileKeysException(error));
        } else {
            callback.handleMobileKeysTransactionCompleted();
        }
    }

    /** The keys of the last setup or update; they stay when the server is unreachable. */
    public synchronized List<MobileKey> listMobileKeys() {
        return new ArrayList<>(keys);
    }

    public synchronized boolean isEndpointSetupComplete() {
        return invitationCode != null;
    }
}
