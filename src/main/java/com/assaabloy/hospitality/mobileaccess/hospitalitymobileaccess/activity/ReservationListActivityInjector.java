package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import app.ui2.ViewModelFactory;

import app.storage.ReservationStorage;

/**
 * Injection setters: the repository goes to reservationStorage and the view model factory to
 * the field named reservationStore.
 */
public final class ReservationListActivityInjector {
    public static void setRepository(ReservationListActivity instance, ReservationStorage repository) {
        instance.reservationStorage = repository;
    }

    public static void setViewModelFactory(ReservationListActivity instance, ViewModelFactory viewModelFactory) {
        instance.reservationStore = viewModelFactory;
    }
}
