package providers;

import app.ble.MobileKeysManager;
import app.repository.PollAtomLinkRepository;
import app.storage.ApplicationStorage;
import reservationapi.ReservationAPI;

/**
 * The reservation data the sync screen works on: the stored session, the reservation API with its
 * polling repository, and the key SDK.
 */
public class MobileService {
    final ApplicationStorage applicationStorage;
    final ReservationAPI reservationAPI;
    final PollAtomLinkRepository pollAtomLinkRepository;
    final MobileKeysManager mobileKeysManager;

    public MobileService(ApplicationStorage applicationStorage, ReservationAPI reservationAPI,
            PollAtomLinkRepository pollAtomLinkRepository, MobileKeysManager mobileKeysManager) {
        this.applicationStorage = applicationStorage;
        this.reservationAPI = reservationAPI;
        this.pollAtomLinkRepository = pollAtomLinkRepository;
        this.mobileKeysManager = mobileKeysManager;
    }
}
