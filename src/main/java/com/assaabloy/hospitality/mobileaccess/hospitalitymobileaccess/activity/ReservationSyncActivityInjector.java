/*
 * Static setters that store injected dependencies in ReservationSyncActivity's package-private
 * fields, one field each: setSettings writes the AssignmentStorage to preferenceStore,
 * setStaffRepository writes the MobileKeysManager to guestStatusChecker, setGuestRepository writes
 * reservationRepository, and setViewModelFactory writes viewModelFactory.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import app.ble.MobileKeysManager;
import app.ui2.ViewModelFactory;

import app.storage.AssignmentStorage;
import app.storage.ReservationStorage;

public final class ReservationSyncActivityInjector {
    public static void setSettings(ReservationSyncActivity instance, AssignmentStorage staffRepository) {
        instance.preferenceStore = staffRepository;
    }

    public static void setStaffRepository(ReservationSyncActivity instance, MobileKeysManager settings) {
        instance.guestStatusChecker = settings;
    }

    public static void setGuestRepository(ReservationSyncActivity instance, ReservationStorage guestRepository) {
        instance.reservationRepository = guestRepository;
    }

    public static void setViewModelFactory(ReservationSyncActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
