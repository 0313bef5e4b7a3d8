/*
 * Reads and writes the two Bundle entries that identify a reservation screen: a reservation id and
 * a type string. Writers either build a fresh bundle or put entries into a state bundle. Readers
 * look in saved state first and fall back to the launching intent's extras.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import android.content.Intent;
import android.os.Bundle;

import app.model.AssignmentEntity;
import app.model.CheckInRecord;

public final class ReservationBundles {
    /**
     * Either argument may be null; Bundle then stores null under that key.
     */
    public static Bundle createBundle(String reservationId, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_reservation_id", reservationId);
        bundle.putString("bundle_key_type", type);
        return bundle;
    }

    /**
     * Returns exactly what createBundle returns for the same arguments.
     */
    public static Bundle createArguments(String reservationId, String type) {
        return createBundle(reservationId, type);
    }

    // Saved state takes precedence over the launching intent's extras.
    private static<T> T getExtra(Intent intent, Bundle savedInstanceState, String key) {
        // A key present in saved state wins even when its value is null. The intent must be
        // non-null whenever saved state lacks the key. The cast is unchecked, so a value of
        // another type fails only at the caller's cast.
        if (!(savedInstanceState == null || !savedInstanceState.containsKey(key))) {
            return (T) savedInstanceState.get(key);
        } else {
            if (intent.hasExtra(key)) {
                return (T) intent.getExtras().get(key);
            } else {
                return null;
            }
        }
    }

    static String getType(Intent intent, Bundle savedInstanceState) {
        return (String) getExtra(intent, savedInstanceState, "bundle_key_type");
    }

    public static String getReservationId(Intent intent, Bundle savedInstanceState) {
        return (String) getExtra(intent, savedInstanceState, "bundle_key_reservation_id");
    }

    /**
     * Writes nothing for a null assignment, leaving earlier entries in place; otherwise it
     * overwrites the same keys that putGuestReservation uses.
     */
    static void putStaffReservation(Bundle outState, AssignmentEntity staffReservation, String type) {
        if (staffReservation != null) {
            outState.putString("bundle_key_reservation_id", staffReservation.getReservationId());
            outState.putString("bundle_key_type", type);
        }
    }

    /**
     * A null id leaves any existing entry untouched rather than clearing it.
     */
    public static void putReservationId(Bundle outState, String reservationId) {
        if (reservationId != null) {
            outState.putString("bundle_key_reservation_id", reservationId);
        }
    }

    static void putGuestReservation(Bundle outState, CheckInRecord guestReservation, String type) {
        if (guestReservation != null) {
            outState.putString("bundle_key_reservation_id", guestReservation.getReservationId());
            outState.putString("bundle_key_type", type);
        }
    }
}
