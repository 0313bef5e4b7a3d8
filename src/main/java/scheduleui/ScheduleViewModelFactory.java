/*
 * Supplies ReservationViewModel objects, which need eight collaborators, among them the
 * ReservationsInteractor that ScheduleInteractorFactory can provide. Each get() asks all eight
 * providers once, in declaration order, and passes the results to newInstance, which calls the
 * constructor. The constructor and create build the same factory, and newInstance serves callers
 * that already hold the values.
 */
package scheduleui;

/**
 * Creates {@link app.reservation.ReservationViewModel} from its constructor inputs; a new instance on every get().
 */
public final class ScheduleViewModelFactory implements javax.inject.Provider<app.reservation.ReservationViewModel> {
  private final javax.inject.Provider<app.keys.async.KeyFetcher> keyFetcherProvider;
  /**
   * When this provider is a ScheduleInteractorFactory, each get() here builds a new interactor.
   * Through that factory's own provider, it may also build a new ReservationRepository.
   */
  private final javax.inject.Provider<app.reservation.ReservationsInteractor> reservationsInteractorProvider;
  private final javax.inject.Provider<app.storage.ReservationStorage> reservationStorageProvider;
  private final javax.inject.Provider<app.storage.AssignmentStorage> assignmentStorageProvider;
  private final javax.inject.Provider<app.storage.LockInfoStorage> lockInfoStorageProvider;
  /**
   * schedulerProvider and schedulersProvider have different types. The first gives the
   * CheckInNotificationScheduler and the second gives AppSchedulers. Swapping them fails to
   * compile, but the similar names are easy to misread.
   */
  private final javax.inject.Provider<app.notification.CheckInNotificationScheduler> schedulerProvider;
  private final javax.inject.Provider<app.model.KeyFactory> keyFactoryProvider;
  private final javax.inject.Provider<app.ui2.AppSchedulers> schedulersProvider;

  /**
   * The parameter order here, in create, in newInstance and in get must stay aligned with the
   * ReservationViewModel constructor. Neighbours such as ReservationStorage and AssignmentStorage
   * are distinct types, so the compiler catches a mix-up between them.
   */
  public ScheduleViewModelFactory(javax.inject.Provider<app.keys.async.KeyFetcher> keyFetcherProvider, javax.inject.Provider<app.reservation.ReservationsInteractor> reservationsInteractorProvider, javax.inject.Provider<app.storage.ReservationStorage> reservationStorageProvider, javax.inject.Provider<app.storage.AssignmentStorage> assignmentStorageProvider, javax.inject.Provider<app.storage.LockInfoStorage> lockInfoStorageProvider, javax.inject.Provider<app.notification.CheckInNotificationScheduler> schedulerProvider, javax.inject.Provider<app.model.KeyFactory> keyFactoryProvider, javax.inject.Provider<app.ui2.AppSchedulers> schedulersProvider) {
    this.keyFetcherProvider = keyFetcherProvider;
    this.reservationsInteractorProvider = reservationsInteractorProvider;
    this.reservationStorageProvider = reservationStorageProvider;
    this.assignmentStorageProvider = assignmentStorageProvider;
    this.lockInfoStorageProvider = lockInfoStorageProvider;
    this.schedulerProvider = schedulerProvider;
    this.keyFactoryProvider = keyFactoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static ScheduleViewModelFactory create(javax.inject.Provider<app.keys.async.KeyFetcher> keyFetcherProvider, javax.inject.Provider<app.reservation.ReservationsInteractor> reservationsInteractorProvider, javax.inject.Provider<app.storage.ReservationStorage> reservationStorageProvider, javax.inject.Provider<app.storage.AssignmentStorage> assignmentStorageProvider, javax.inject.Provider<app.storage.LockInfoStorage> lockInfoStorageProvider, javax.inject.Provider<app.notification.CheckInNotificationScheduler> schedulerProvider, javax.inject.Provider<app.model.KeyFactory> keyFactoryProvider, javax.inject.Provider<app.ui2.AppSchedulers> schedulersProvider) {
    return new ScheduleViewModelFactory(keyFetcherProvider, reservationsInteractorProvider, reservationStorageProvider, assignmentStorageProvider, lockInfoStorageProvider, schedulerProvider, keyFactoryProvider, schedulersProvider);
  }

  /**
   * This method is static, so a caller or a test can build the view model without providers.
   */
  public static app.reservation.ReservationViewModel newInstance(app.keys.async.KeyFetcher keyFetcher, app.reservation.ReservationsInteractor reservationsInteractor, app.storage.ReservationStorage reservationStorage, app.storage.AssignmentStorage assignmentStorage, app.storage.LockInfoStorage lockInfoStorage, app.notification.CheckInNotificationScheduler scheduler, app.model.KeyFactory keyFactory, app.ui2.AppSchedulers schedulers) {
    return new app.reservation.ReservationViewModel(keyFetcher, reservationsInteractor, reservationStorage, assignmentStorage, lockInfoStorage, scheduler, keyFactory, schedulers);
  }

  @Override
  public app.reservation.ReservationViewModel get() {
    // Each view model costs eight provider calls. An exception from any of them propagates out of
    // get(), and no view model is built.
    return newInstance(keyFetcherProvider.get(), reservationsInteractorProvider.get(), reservationStorageProvider.get(), assignmentStorageProvider.get(), lockInfoStorageProvider.get(), schedulerProvider.get(), keyFactoryProvider.get(), schedulersProvider.get());
  }
}
