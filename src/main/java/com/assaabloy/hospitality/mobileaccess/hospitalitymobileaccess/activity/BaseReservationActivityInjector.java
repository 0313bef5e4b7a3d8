/*
 * Static setters that fill BaseReservationActivity's package-private dependency fields from
 * outside the class; the fields must be set by the time onCreate reads them, right after its
 * injection call, since onCreate dereferences both repositories and builds the view model from
 * viewModelFactory2.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import app.ui2.ViewModelFactory;

import app.storage.AssignmentStorage;
import app.storage.ReservationStorage;

public final class BaseReservationActivityInjector {
    public static void setStaffRepository(BaseReservationActivity instance, AssignmentStorage staffRepository) {
        instance.staffRepository = staffRepository;
    }

    public static void setGuestRepository(BaseReservationActivity instance, ReservationStorage guestRepository) {
        instance.guestRepository = guestRepository;
    }

    public static void setViewModelFactory(BaseReservationActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory2 = viewModelFactory;
    }
}
