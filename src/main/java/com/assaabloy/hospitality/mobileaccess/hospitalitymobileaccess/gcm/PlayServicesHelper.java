/*
 * Wraps GoogleApiAvailability so callers can test whether Google Play services are usable and,
 * when they are not, post the system error notification for the current status.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.gcm;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Collect and hide details for services communicating with Google Play services.
 */
public class PlayServicesHelper {

    boolean isPlayServicesAvailable(Context context) {
        final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(context.getApplicationContext());
        // 0 is the success status; every other code counts as unavailable.
        return status == 0;
    }

    /**
     * Queries the status again instead of taking it from the caller.
     */
    void showPlayServicesError(Context context) {
        final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(context.getApplicationContext());
        googleApiAvailability.showErrorNotification(context, status);
    }
}
