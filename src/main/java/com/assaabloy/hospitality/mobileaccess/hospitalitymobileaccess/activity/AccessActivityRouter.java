/*
 * Picks the Activity class to open for a key access state and builds an Intent for it. The Intent
 * carries a bundle holding the reservation number and timestamp. A static map holds the choices,
 * and any state without an entry opens ReservationListActivity.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import android.content.Context;
import android.content.Intent;

import app.model.KeyState;
import app.logging.Logger2;

import java.util.HashMap;
import java.util.Map;

public class AccessActivityRouter {

    private static final String TAG = "b";
    /**
     * Static, so it is shared by every instance. Each constructor call puts the same eight entries
     * again.
     */
    private static Map<KeyState, Class<? extends android.app.Activity>> accessRoutes = new HashMap<>();
    private final Context context;

    public AccessActivityRouter(Context context) {
        this.context = context;

        accessRoutes.put(KeyState.WITHOUT_ACCESS_POINT, ReservationDetailActivity.class);
        accessRoutes.put(KeyState.CHECKIN_NOT_REQUESTED, CheckInActivity.class);
        accessRoutes.put(KeyState.KEY_NOT_ALLOWED, RequestKeyActivity.class);
        accessRoutes.put(KeyState.CHECKED_IN_ON_OTHER_DEVICE, ReservationDetailActivity.class);
        accessRoutes.put(KeyState.KEY_ARRIVED, ReservationDetailActivity.class);
        accessRoutes.put(KeyState.KEY_AWAITING, ReservationDetailActivity.class);
        accessRoutes.put(KeyState.KEY_REVOKED, ReservationDetailActivity.class);
        accessRoutes.put(KeyState.ERROR_IN_ISSUE_KEY, ReservationDetailActivity.class);
    }

    private static Class<? extends android.app.Activity> activityForAccessState(
            KeyState state) {
        // HashMap.get returns null for an unmapped state and for a null state, so both fall back
        // to the list screen.
        return accessRoutes.get(state) != null ?
                accessRoutes.get(state) : ReservationListActivity.class;
    }

    public Intent createAccessIntent(KeyState state, String reservationNumber, String timestamp) {
        Logger2.tagged(TAG).debug(": %s", state);

        // The state is logged at debug level before the class is resolved.
        Intent intent = new Intent(context, activityForAccessState(state));
        intent.putExtras(ReservationBundles.createBundle(reservationNumber, timestamp));
        return intent;
    }

    boolean isActivityForAccessState(KeyState state, android.app.Activity activity) {
        // Compares classes exactly, so a subclass of the mapped Activity does not count as a
        // match.
        return activity.getClass() == activityForAccessState(state);
    }
}
