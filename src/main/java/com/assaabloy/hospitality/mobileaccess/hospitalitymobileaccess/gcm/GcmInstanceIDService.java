package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.gcm;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Listener for FCM lifecycle events.
 * <p>
 * Starts the device properties update when notified by Firebase messaging.
 */
public class GcmInstanceIDService extends FirebaseMessagingService {

    /**
     * Passes the token to the parent first, then starts the device registration on every call.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        UpdateDevicePropertiesService.startRegistration(this);
    }
}
