package app.notification;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.gcm.GcmHandlerService;

import app.assignment.AssignmentInteractor;

import app.reservation.ReservationsInteractor;

import app.storage.AssignmentStorage;
import app.storage.ReservationStorage;

/**
 * Each method only assigns a field on the service, null included. It must run before the service
 * reads that field.
 */
public final class GcmInjector {

    public static void injectAssignmentInteractor(GcmHandlerService instance, AssignmentInteractor assignmentInteractor) {
        instance.assignmentInteractor = assignmentInteractor;
    }

    public static void injectAssignmentStorage(GcmHandlerService instance, AssignmentStorage assignmentStorage) {
        instance.assignmentStorage = assignmentStorage;
    }

    public static void injectMessageRepository(GcmHandlerService instance, MessageRepository fcmRepository) {
        instance.fcmRepository = fcmRepository;
    }

    public static void injectReservationStorage(GcmHandlerService instance, ReservationStorage reservationStorage) {
        instance.reservationStorage = reservationStorage;
    }

    public static void injectReservationsInteractor(GcmHandlerService instance, ReservationsInteractor reservationsInteractor) {
        instance.reservationsInteractor = reservationsInteractor;
    }
}
