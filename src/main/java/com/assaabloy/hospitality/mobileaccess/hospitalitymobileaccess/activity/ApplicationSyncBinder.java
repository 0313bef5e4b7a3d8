/*
 * Sets the given view-model factory on an ApplicationSyncActivity's viewModelOwner field from
 * outside that class.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import app.ui2.ViewModelFactory;

public final class ApplicationSyncBinder {
    public static void injectViewModelFactory(ApplicationSyncActivity target, ViewModelFactory viewModelOwner) {
        target.viewModelOwner = viewModelOwner;
    }
}
