/*
 * Static setters that each write one dependency straight into a field of a GcmHandlerService
 * instance. Nothing checks for null or call order, so each field holds whatever was last passed
 * in. The mapping is: injectSettings sets the assignment interactor, injectDatabase the assignment
 * storage, injectMessageRepository the message repository, injectNotificationStore the reservation
 * storage, and injectApiClient the reservations interactor.
 */
package app.notification;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.gcm.GcmHandlerService;

import app.assignment.AssignmentInteractor;

import app.reservation.ReservationsInteractor;

import app.storage.AssignmentStorage;
import app.storage.ReservationStorage;

public final class GcmInjector {

    public static void injectSettings(GcmHandlerService instance, AssignmentInteractor assignmentInteractor) {
        instance.assignmentInteractor = assignmentInteractor;
    }

    public static void injectDatabase(GcmHandlerService instance, AssignmentStorage assignmentStorage) {
        instance.assignmentStorage = assignmentStorage;
    }

    public static void injectMessageRepository(GcmHandlerService instance, MessageRepository fcmRepository) {
        instance.fcmRepository = fcmRepository;
    }

    public static void injectNotificationStore(GcmHandlerService instance, ReservationStorage reservationStorage) {
        instance.reservationStorage = reservationStorage;
    }

    public static void injectApiClient(GcmHandlerService instance, ReservationsInteractor reservationsInteractor) {
        instance.reservationsInteractor = reservationsInteractor;
    }
}
