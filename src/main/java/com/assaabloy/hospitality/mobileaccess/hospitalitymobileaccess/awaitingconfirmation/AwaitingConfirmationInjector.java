/*
 * Sets the activity's package-private viewModelFactory, which initViewModel requires before
 * creating the view model.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.awaitingconfirmation;

import app.ui2.ViewModelFactory;

public final class AwaitingConfirmationInjector {
    public static void injectViewModelFactory(AwaitingConfirmationActivity activity, ViewModelFactory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
