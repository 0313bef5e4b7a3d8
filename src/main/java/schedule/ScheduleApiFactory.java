/*
 * Delivers ReservationAPI instances by running ScheduleModule.provideScheduleApi on a Retrofit
 * taken from its provider. get() fetches the Retrofit each time and calls the static provide.
 */
package schedule;

/**
 * A factory providing the instance built by {@link ScheduleModule#provideScheduleApi}.
 */
public final class ScheduleApiFactory implements javax.inject.Provider<reservationapi.ReservationAPI> {
  private final ScheduleModule module;
  private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public ScheduleApiFactory(ScheduleModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ScheduleApiFactory create(ScheduleModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    return new ScheduleApiFactory(module, retrofitProvider);
  }

  public static reservationapi.ReservationAPI provide(ScheduleModule module, retrofit2.Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null API.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideScheduleApi(retrofit));
  }

  @Override
  public reservationapi.ReservationAPI get() {
    return provide(module, retrofitProvider.get());
  }
}
