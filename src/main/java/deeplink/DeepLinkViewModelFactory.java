/*
 * Builds a DeepLinkViewModel around a ReservationStorage taken from a provider. get() asks
 * reservationStorageProvider for storage and passes it to the static newInstance. A caller that
 * already holds a storage can call newInstance without a factory. create is a static form of the
 * constructor.
 */
package deeplink;

/**
 * Creates {@link deeplinks.DeepLinkViewModel} from its constructor inputs; a new instance on every get().
 */
public final class DeepLinkViewModelFactory implements javax.inject.Provider<deeplinks.DeepLinkViewModel> {
  private final javax.inject.Provider<app.storage.ReservationStorage> reservationStorageProvider;

  public DeepLinkViewModelFactory(javax.inject.Provider<app.storage.ReservationStorage> reservationStorageProvider) {
    this.reservationStorageProvider = reservationStorageProvider;
  }

  public static DeepLinkViewModelFactory create(javax.inject.Provider<app.storage.ReservationStorage> reservationStorageProvider) {
    return new DeepLinkViewModelFactory(reservationStorageProvider);
  }

  public static deeplinks.DeepLinkViewModel newInstance(app.storage.ReservationStorage reservationStorage) {
    return new deeplinks.DeepLinkViewModel(reservationStorage);
  }

  @Override
  public deeplinks.DeepLinkViewModel get() {
    // The provider is asked again on each call, and newInstance always calls new, so two get()
    // calls give two separate view models.
    return newInstance(reservationStorageProvider.get());
  }
}
