package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.gcm;

import android.content.Context;

import k4.h_2;

/**
 * Collect and hide details for services communicating with Google Play services.
 */
public class PlayServicesHelper {

    boolean isPlayServicesAvailable(Context context) {
        final h_2 googleApiAvailability = h_2.m();
        int status = googleApiAvailability.g(context.getApplicationContext());
        // Only status 0 counts as available. Any other value means unavailable.
        return status == 0;
    }

    void showPlayServicesError(Context context) {
        final h_2 googleApiAvailability = h_2.m();
        // The status is read again here, not reused from an earlier availability check.
        int status = googleApiAvailability.g(context.getApplicationContext());
        googleApiAvailability.o(context, status);
    }
}
