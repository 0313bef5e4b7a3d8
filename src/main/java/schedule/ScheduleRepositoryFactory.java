/*
 * Delivers ReservationRepository instances by collecting their three inputs from providers and
 * handing them to ScheduleModule.provideScheduleRepository through the static provide. The
 * ReservationAPI provider is the middle link of the chain. When that provider is a
 * ScheduleApiFactory, each get() here also calls Retrofit.create for a new API. The module
 * constructs a new repository on each call.
 */
package schedule;

/**
 * A factory providing the instance built by {@link ScheduleModule#provideScheduleRepository}.
 */
public final class ScheduleRepositoryFactory implements javax.inject.Provider<app.reservation2.ReservationRepository> {
  private final ScheduleModule module;
  private final javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider;
  private final javax.inject.Provider<reservationapi.ReservationAPI> reservationAPIProvider;
  private final javax.inject.Provider<app.repository.PollAtomLinkRepository> pollAtomLinkRepositoryProvider;

  public ScheduleRepositoryFactory(ScheduleModule module, javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider, javax.inject.Provider<reservationapi.ReservationAPI> reservationAPIProvider, javax.inject.Provider<app.repository.PollAtomLinkRepository> pollAtomLinkRepositoryProvider) {
    this.module = module;
    this.applicationStorageProvider = applicationStorageProvider;
    this.reservationAPIProvider = reservationAPIProvider;
    this.pollAtomLinkRepositoryProvider = pollAtomLinkRepositoryProvider;
  }

  public static ScheduleRepositoryFactory create(ScheduleModule module, javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider, javax.inject.Provider<reservationapi.ReservationAPI> reservationAPIProvider, javax.inject.Provider<app.repository.PollAtomLinkRepository> pollAtomLinkRepositoryProvider) {
    return new ScheduleRepositoryFactory(module, applicationStorageProvider, reservationAPIProvider, pollAtomLinkRepositoryProvider);
  }

  public static app.reservation2.ReservationRepository provide(ScheduleModule module, app.storage.ApplicationStorage applicationStorage, reservationapi.ReservationAPI reservationAPI, app.repository.PollAtomLinkRepository pollAtomLinkRepository) {
    // The module's result is checked for null, and a NullPointerException is thrown in that case,
    // so a ReservationRepository handed out is never null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideScheduleRepository(applicationStorage, reservationAPI, pollAtomLinkRepository));
  }

  @Override
  public app.reservation2.ReservationRepository get() {
    // The providers are asked left to right: storage, then the API, then PollAtomLinkRepository.
    return provide(module, applicationStorageProvider.get(), reservationAPIProvider.get(), pollAtomLinkRepositoryProvider.get());
  }
}
