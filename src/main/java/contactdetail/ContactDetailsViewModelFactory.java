/*
 * Builds a reservation.ReservationViewModel around a ReservationStorage taken from its provider.
 * It calls the constructor directly, with no module step and no null check.
 */
package contactdetail;

/**
 * Creates {@link reservation.ReservationViewModel} from its constructor inputs; a new instance on every get().
 */
public final class ContactDetailsViewModelFactory implements javax.inject.Provider<reservation.ReservationViewModel> {
  /**
   * Held unresolved so the storage is fetched per view model rather than once.
   */
  private final javax.inject.Provider<app.storage.ReservationStorage> reservationStorageProvider;

  public ContactDetailsViewModelFactory(javax.inject.Provider<app.storage.ReservationStorage> reservationStorageProvider) {
    this.reservationStorageProvider = reservationStorageProvider;
  }

  public static ContactDetailsViewModelFactory create(javax.inject.Provider<app.storage.ReservationStorage> reservationStorageProvider) {
    return new ContactDetailsViewModelFactory(reservationStorageProvider);
  }

  public static reservation.ReservationViewModel newInstance(app.storage.ReservationStorage reservationStorage) {
    return new reservation.ReservationViewModel(reservationStorage);
  }

  @Override
  public reservation.ReservationViewModel get() {
    // The storage is resolved on each call, so each view model gets whatever the provider returns
    // at that moment.
    return newInstance(reservationStorageProvider.get());
  }
}
