/*
 * Creates the Retrofit-backed ReservationAPI implementation from a Retrofit. It also bundles the
 * storage, that API, the polling repository and the key manager into a MobileService. Each call
 * returns a new object.
 */
package providers;

import app.ble.MobileKeysManager;
import app.repository.PollAtomLinkRepository;
import app.storage.ApplicationStorage;
import reservationapi.ReservationAPI;
import retrofit2.Retrofit;

public class ProvidersModule {
    public ReservationAPI provideAcceptanceCheckBinding(Retrofit retrofit) {
        return retrofit.create(ReservationAPI.class);
    }

    public MobileService provideMobileService(ApplicationStorage applicationStorage, ReservationAPI reservationAPI,
            PollAtomLinkRepository pollAtomLinkRepository, MobileKeysManager mobileKeysManager) {
        return new MobileService(applicationStorage, reservationAPI, pollAtomLinkRepository, mobileKeysManager);
    }
}
