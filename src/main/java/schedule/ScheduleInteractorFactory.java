/*
 * Delivers ReservationsInteractor instances through ScheduleModule. get() pulls a
 * ReservationRepository from its provider and passes it, with the module, to the static provide,
 * which calls provideScheduleInteractor. The module constructs a new interactor on each call, so
 * every get() returns a separate object.
 */
package schedule;

/**
 * A factory providing the instance built by {@link ScheduleModule#provideScheduleInteractor}.
 */
public final class ScheduleInteractorFactory implements javax.inject.Provider<app.reservation.ReservationsInteractor> {
  private final ScheduleModule module;
  private final javax.inject.Provider<app.reservation2.ReservationRepository> reservationRepositoryProvider;

  public ScheduleInteractorFactory(ScheduleModule module, javax.inject.Provider<app.reservation2.ReservationRepository> reservationRepositoryProvider) {
    this.module = module;
    this.reservationRepositoryProvider = reservationRepositoryProvider;
  }

  public static ScheduleInteractorFactory create(ScheduleModule module, javax.inject.Provider<app.reservation2.ReservationRepository> reservationRepositoryProvider) {
    return new ScheduleInteractorFactory(module, reservationRepositoryProvider);
  }

  public static app.reservation.ReservationsInteractor provide(ScheduleModule module, app.reservation2.ReservationRepository reservationRepository) {
    // A null from the module becomes a NullPointerException here instead of a null dependency
    // further on.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideScheduleInteractor(reservationRepository));
  }

  @Override
  public app.reservation.ReservationsInteractor get() {
    return provide(module, reservationRepositoryProvider.get());
  }
}
