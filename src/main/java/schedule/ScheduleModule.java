/*
 * Builds the reservation stack in three steps that the factories chain. Retrofit yields the
 * ReservationAPI. That API, together with ApplicationStorage and PollAtomLinkRepository, makes the
 * ReservationRepository. The repository then makes the ReservationsInteractor.
 */
package schedule;

import app.repository.PollAtomLinkRepository;
import app.reservation.ReservationsInteractor;
import app.reservation2.ReservationRepository;
import app.storage.ApplicationStorage;
import reservationapi.ReservationAPI;
import retrofit2.Retrofit;

public class ScheduleModule {
    public ReservationAPI provideScheduleApi(Retrofit retrofit) {
        return retrofit.create(ReservationAPI.class);
    }

    public ReservationRepository provideScheduleRepository(ApplicationStorage applicationStorage, ReservationAPI reservationAPI, PollAtomLinkRepository pollAtomLinkRepository) {
        return new ReservationRepository(applicationStorage, reservationAPI, pollAtomLinkRepository);
    }

    /**
     * Each method constructs a new object on every call; the module caches nothing.
     */
    public ReservationsInteractor provideScheduleInteractor(ReservationRepository reservationRepository) {
        return new ReservationsInteractor(reservationRepository);
    }
}
