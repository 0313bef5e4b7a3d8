/*
 * Static setter that stores an injected ViewModelFactory in ReservationDetailActivity's
 * package-private viewModelFactory4 field.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import app.ui2.ViewModelFactory;

public final class ReservationDetailActivityInjector {
    public static void setViewModelFactory(ReservationDetailActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory4 = viewModelFactory;
    }
}
