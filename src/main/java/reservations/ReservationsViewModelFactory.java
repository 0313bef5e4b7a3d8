/*
 * Supplies SyncViewModel objects. The factory keeps five providers, one per constructor argument,
 * and get() draws one value from each and hands them in order to newInstance. The static
 * newInstance builds the view model from ready values without any provider, and create is only
 * another way to call the constructor. Whether two view models share a repository or a storage
 * depends on the providers passed in, not on this class.
 */
package reservations;

/**
 * Creates {@link sync.SyncViewModel} from its constructor inputs; a new instance on every get().
 */
public final class ReservationsViewModelFactory implements javax.inject.Provider<sync.SyncViewModel> {
  /**
   * These providers follow the order of SyncViewModel's constructor, and get() and newInstance
   * rely on the same order. A change must touch the constructor, create, newInstance and get
   * together.
   */
  private final javax.inject.Provider<app.reservation2.ReservationRepository> reservationRepositoryProvider;
  private final javax.inject.Provider<app.ble.MobileKeysManager> mobileKeysManagerProvider;
  private final javax.inject.Provider<storage.ApplicationState> applicationStateProvider;
  private final javax.inject.Provider<app.storage.ReservationStorage> reservationStorageProvider;
  private final javax.inject.Provider<app.storage.AssignmentStorage> assignmentStorageProvider;

  public ReservationsViewModelFactory(javax.inject.Provider<app.reservation2.ReservationRepository> reservationRepositoryProvider, javax.inject.Provider<app.ble.MobileKeysManager> mobileKeysManagerProvider, javax.inject.Provider<storage.ApplicationState> applicationStateProvider, javax.inject.Provider<app.storage.ReservationStorage> reservationStorageProvider, javax.inject.Provider<app.storage.AssignmentStorage> assignmentStorageProvider) {
    this.reservationRepositoryProvider = reservationRepositoryProvider;
    this.mobileKeysManagerProvider = mobileKeysManagerProvider;
    this.applicationStateProvider = applicationStateProvider;
    this.reservationStorageProvider = reservationStorageProvider;
    this.assignmentStorageProvider = assignmentStorageProvider;
  }

  public static ReservationsViewModelFactory create(javax.inject.Provider<app.reservation2.ReservationRepository> reservationRepositoryProvider, javax.inject.Provider<app.ble.MobileKeysManager> mobileKeysManagerProvider, javax.inject.Provider<storage.ApplicationState> applicationStateProvider, javax.inject.Provider<app.storage.ReservationStorage> reservationStorageProvider, javax.inject.Provider<app.storage.AssignmentStorage> assignmentStorageProvider) {
    return new ReservationsViewModelFactory(reservationRepositoryProvider, mobileKeysManagerProvider, applicationStateProvider, reservationStorageProvider, assignmentStorageProvider);
  }

  public static sync.SyncViewModel newInstance(app.reservation2.ReservationRepository reservationRepository, app.ble.MobileKeysManager mobileKeysManager, storage.ApplicationState applicationState, app.storage.ReservationStorage reservationStorage, app.storage.AssignmentStorage assignmentStorage) {
    return new sync.SyncViewModel(reservationRepository, mobileKeysManager, applicationState, reservationStorage, assignmentStorage);
  }

  @Override
  public sync.SyncViewModel get() {
    // Each view model costs five provider calls, made left to right. With providers that create on
    // every call, each view model gets its own repository and storage objects.
    return newInstance(reservationRepositoryProvider.get(), mobileKeysManagerProvider.get(), applicationStateProvider.get(), reservationStorageProvider.get(), assignmentStorageProvider.get());
  }
}
