/*
 * Builds each store type from a Context; each method constructs a new object on every call and
 * keeps nothing, so the factories that call it get a separate instance on each request. Any
 * sharing has to come from the scope the caller puts around them.
 */
package storage;

import android.content.Context;

import app.ble.MobileKeyStorage;
import app.storage.ApplicationStorage;
import app.storage.AssignmentStorage;
import app.storage.ConsentStore;
import app.storage.LockInfoStorage;
import app.storage.RegistrationStorage;
import app.storage.ReservationStorage;

/**
 * Provides the preference-backed stores, each built on the application context.
 */
public class DataStorageModule {
    public MobileKeyStorage providePersonalization(Context context) {
        return new MobileKeyStorage(context);
    }

    public ReservationStorage provideReservationStorage(Context context) {
        return new ReservationStorage(context);
    }

    public AssignmentStorage provideAssignmentStorage(Context context) {
        return new AssignmentStorage(context);
    }

    /**
     * provideSession builds an ApplicationStorage; SessionFactory is the one that calls it.
     */
    public ApplicationStorage provideSession(Context context) {
        return new ApplicationStorage(context);
    }

    /**
     * provideApplicationState returns a RegistrationStorage, not the ApplicationState class that
     * provideBookingStorage builds.
     */
    public RegistrationStorage provideApplicationState(Context context) {
        return new RegistrationStorage(context);
    }

    /**
     * Like provideLockInfoStorage, this builds a LockInfoStorage from the given context, so both
     * routes give objects of the same type built the same way.
     */
    public LockInfoStorage provideApplicationStorage(Context context) {
        return new LockInfoStorage(context);
    }

    public ConsentStore provideConsentStore(Context context) {
        return new ConsentStore(context);
    }

    public ApplicationState provideBookingStorage(Context context) {
        return new ApplicationState(context);
    }

    public LockInfoStorage provideLockInfoStorage(Context context) {
        return new LockInfoStorage(context);
    }
}
