/*
 * Decides which Activity to launch, for either a guest reservation state or an app registration
 * state. Reservation states are looked up in a static map that each constructor call fills. Any
 * state not in the map falls back to ReservationListActivity. Registration states go through a
 * switch: UNREGISTERED and AWAITING_CONFIRMATION get their own screens, and every other value goes
 * to the list. createReservationIntent adds a bundle with the reservation number and timestamp.
 * createRegistrationIntent adds no extras.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import android.content.Context;
import android.content.Intent;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.awaitingconfirmation.AwaitingConfirmationActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.register.RegisterActivity;

import app.model.GuestEntity;
import storage.ApplicationState;

import java.util.HashMap;
import java.util.Map;

public class ActivityRouter {

    /**
     * Shared across instances. It is empty until the first ActivityRouter is constructed.
     */
    private static Map<GuestEntity, Class<? extends android.app.Activity>> reservationRoutes
            = new HashMap<>();
    private final Context context;

    public ActivityRouter(Context context) {
        this.context = context;

        // Several states share one target, such as the three states that open CheckInActivity.
        // Repeating a put only overwrites the entry with the same value.
        reservationRoutes.put(GuestEntity.NOT_READY_FOR_KEY_ISSUING, ReservationDetailActivity.class);
        reservationRoutes.put(GuestEntity.WAITING_FOR_CHECK_IN, CheckInActivity.class);
        reservationRoutes.put(GuestEntity.WAITING_FOR_CHECK_IN_SCANDIC, CheckInActivity.class);
        reservationRoutes.put(GuestEntity.WAITING_FOR_KEY_TRANSFER_REQUEST, CheckInActivity.class);
        reservationRoutes.put(GuestEntity.NOT_READY_FOR_CHECK_IN, RequestKeyActivity.class);
        reservationRoutes.put(GuestEntity.KEY_ISSUED, ReservationDetailActivity.class);
        reservationRoutes.put(GuestEntity.WAITING_FOR_BACKEND_TO_ISSUE_KEY, ReservationDetailActivity.class);
        reservationRoutes.put(GuestEntity.WAITING_FOR_FRONT_DESK_TO_ISSUE_KEY, ReservationDetailActivity.class);
        reservationRoutes.put(GuestEntity.WAITING_FOR_FRONT_DESK_TO_ISSUE_KEY_IN_PERSON, ReservationDetailActivity.class);
        reservationRoutes.put(GuestEntity.WAITING_FOR_FRONT_DESK_TO_REISSUE_KEY_IN_PERSON, ReservationDetailActivity.class);
        reservationRoutes.put(GuestEntity.KEY_REVOKED, ReservationDetailActivity.class);
        reservationRoutes.put(GuestEntity.ERROR_WHILE_ISSUING_KEY, ReservationDetailActivity.class);
    }

    private static Class<? extends android.app.Activity> activityForReservationState(
            GuestEntity state) {
        // A null or unmapped state returns ReservationListActivity.
        return reservationRoutes.get(state) != null ?
                reservationRoutes.get(state) : ReservationListActivity.class;
    }

    private Class<? extends android.app.Activity> activityForRegistrationState(
            ApplicationState.RegistrationState state) {
        // state must be non-null, because a switch on a null enum throws NullPointerException.
        // Values not listed, including ones added to the enum later, open the reservation list.
        switch (state) {
            case UNREGISTERED:
                return RegisterActivity.class;
            case AWAITING_CONFIRMATION:
                return AwaitingConfirmationActivity.class;
            default:
                return ReservationListActivity.class;
        }
    }

    public Intent createReservationIntent(GuestEntity state, String reservationNumber, String timestamp) {
        new StringBuilder().append(": ").append(state);

        Intent intent = new Intent(context, activityForReservationState(state));
        // The extras come from ReservationBundles, so the target screen reads them back with the
        // keys used there.
        intent.putExtras(ReservationBundles.createBundle(reservationNumber, timestamp));
        return intent;
    }

    public Intent createRegistrationIntent(ApplicationState.RegistrationState state) {
        new StringBuilder().append("launchActivityForState, state: ").append(state.name());
        // Unlike the reservation Intent, this one carries no extras.
        return new Intent(context, activityForRegistrationState(state));
    }

    boolean isActivityForReservationState(GuestEntity state, android.app.Activity activity) {
        // This is an exact class check, so an Activity subclass of the mapped class returns false.
        return activity.getClass() == activityForReservationState(state);
    }
}
