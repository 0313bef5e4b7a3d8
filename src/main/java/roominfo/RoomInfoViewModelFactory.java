package roominfo;

/**
 * Creates {@link viewmodel.AwaitingConfirmationViewModel} from its constructor inputs; a new instance on every get().
 */
public final class RoomInfoViewModelFactory implements javax.inject.Provider<viewmodel.AwaitingConfirmationViewModel> {
  private final javax.inject.Provider<app.storage.ReservationStorage> reservationStorageProvider;
  private final javax.inject.Provider<app.storage.LockInfoStorage> lockInfoStorageProvider;
  private final javax.inject.Provider<app.storage.LockInfoStorage> lockInfoStorage2Provider;
  private final javax.inject.Provider<app.notification.CheckInNotificationScheduler> schedulerProvider;
  private final javax.inject.Provider<app.reservation.ReservationsInteractor> reservationsInteractorProvider;

  public RoomInfoViewModelFactory(javax.inject.Provider<app.storage.ReservationStorage> reservationStorageProvider, javax.inject.Provider<app.storage.LockInfoStorage> lockInfoStorageProvider, javax.inject.Provider<app.storage.LockInfoStorage> lockInfoStorage2Provider, javax.inject.Provider<app.notification.CheckInNotificationScheduler> schedulerProvider, javax.inject.Provider<app.reservation.ReservationsInteractor> reservationsInteractorProvider) {
    this.reservationStorageProvider = reservationStorageProvider;
    this.lockInfoStorageProvider = lockInfoStorageProvider;
    this.lockInfoStorage2Provider = lockInfoStorage2Provider;
    this.schedulerProvider = schedulerProvider;
    this.reservationsInteractorProvider = reservationsInteractorProvider;
  }

  public static RoomInfoViewModelFactory create(javax.inject.Provider<app.storage.ReservationStorage> reservationStorageProvider, javax.inject.Provider<app.storage.LockInfoStorage> lockInfoStorageProvider, javax.inject.Provider<app.storage.LockInfoStorage> lockInfoStorage2Provider, javax.inject.Provider<app.notification.CheckInNotificationScheduler> schedulerProvider, javax.inject.Provider<app.reservation.ReservationsInteractor> reservationsInteractorProvider) {
    return new RoomInfoViewModelFactory(reservationStorageProvider, lockInfoStorageProvider, lockInfoStorage2Provider, schedulerProvider, reservationsInteractorProvider);
  }

  public static viewmodel.AwaitingConfirmationViewModel newInstance(app.storage.ReservationStorage reservationStorage, app.storage.LockInfoStorage lockInfoStorage, app.storage.LockInfoStorage lockInfoStorage2, app.notification.CheckInNotificationScheduler scheduler, app.reservation.ReservationsInteractor reservationsInteractor) {
    return new viewmodel.AwaitingConfirmationViewModel(reservationStorage, lockInfoStorage, lockInfoStorage2, scheduler, reservationsInteractor);
  }

  @Override
  public viewmodel.AwaitingConfirmationViewModel get() {
    return newInstance(reservationStorageProvider.get(), lockInfoStorageProvider.get(), lockInfoStorage2Provider.get(), schedulerProvider.get(), reservationsInteractorProvider.get());
  }
}
