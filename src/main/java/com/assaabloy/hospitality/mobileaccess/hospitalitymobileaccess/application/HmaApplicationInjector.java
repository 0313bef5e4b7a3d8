/*
 * Static setters that store injected dependencies in HmaApplication's package-private fields:
 * setTaskRunner fills deviceSettings, setKeyManager fills eventBus and setAssignmentStorage fills
 * sessionRepository.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application;

import app.keys.async.TaskRunner;

import app.storage.ReservationStorage;

import events.DefaultEventBus;

public final class HmaApplicationInjector {
    public static void setTaskRunner(HmaApplication instance, TaskRunner deviceSettings) {
        instance.deviceSettings = deviceSettings;
    }

    public static void setKeyManager(HmaApplication instance, DefaultEventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void setAssignmentStorage(HmaApplication instance, ReservationStorage sessionRepository) {
        instance.sessionRepository = sessionRepository;
    }
}
