/*
 * Supplies AwaitingConfirmationViewModel objects from a single ReservationRepository provider.
 * get() asks that provider once per call and hands the result to newInstance, which invokes the
 * constructor. newInstance can also be called directly with a repository already in hand.
 */
package roominfo;

/**
 * Creates {@link viewmodel.AwaitingConfirmationViewModel} from its constructor inputs; a new instance on every get().
 */
public final class RoomInfoViewModelFactory implements javax.inject.Provider<viewmodel.AwaitingConfirmationViewModel> {
  private final javax.inject.Provider<app.reservation2.ReservationRepository> reservationRepositoryProvider;

  public RoomInfoViewModelFactory(javax.inject.Provider<app.reservation2.ReservationRepository> reservationRepositoryProvider) {
    this.reservationRepositoryProvider = reservationRepositoryProvider;
  }

  public static RoomInfoViewModelFactory create(javax.inject.Provider<app.reservation2.ReservationRepository> reservationRepositoryProvider) {
    return new RoomInfoViewModelFactory(reservationRepositoryProvider);
  }

  public static viewmodel.AwaitingConfirmationViewModel newInstance(app.reservation2.ReservationRepository reservationRepository) {
    return new viewmodel.AwaitingConfirmationViewModel(reservationRepository);
  }

  @Override
  public viewmodel.AwaitingConfirmationViewModel get() {
    // The repository is fetched anew on every get(); whether one is shared depends on the
    // provider's scope.
    return newInstance(reservationRepositoryProvider.get());
  }
}
