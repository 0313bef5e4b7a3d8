/*
 * Static setters that assign MessageActivity's three package-private dependency fields from
 * outside the instance. Each setter overwrites one field and does nothing else, so any assignment
 * must happen before onCreate and onStart read them.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message;

import app.storage.ApplicationStorage;
import app.storage.ReservationStorage;
import app.ui2.ViewModelFactory;

public final class MessageActivityInjector {

    public static void setSessionTracker(MessageActivity instance, ApplicationStorage sessionTracker) {
        instance.sessionTracker = sessionTracker;
    }

    public static void setMessageService(MessageActivity instance, ReservationStorage reservationService) {
        instance.messageService = reservationService;
    }

    public static void setViewModelFactory(MessageActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
