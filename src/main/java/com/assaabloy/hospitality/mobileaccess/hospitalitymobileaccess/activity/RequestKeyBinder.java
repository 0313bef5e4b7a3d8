/*
 * Sets the given view-model factory on a RequestKeyActivity's viewModelFactory3 field from outside
 * that class.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import app.ui2.ViewModelFactory;

public final class RequestKeyBinder {
    public static void injectViewModelFactory(RequestKeyActivity target, ViewModelFactory viewModelFactory) {
        target.viewModelFactory3 = viewModelFactory;
    }
}
