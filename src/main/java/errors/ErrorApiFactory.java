/*
 * Supplies a UserApi, not a separate error type, by passing a Retrofit from retrofitProvider to
 * ErrorModule.provideErrorApi. The static provide calls the module and null-checks the result, and
 * get() feeds it a new provider value each time.
 */
package errors;

/**
 * A factory providing the instance built by {@link ErrorModule#provideErrorApi}.
 */
public final class ErrorApiFactory implements javax.inject.Provider<app.user.api.UserApi> {
  private final ErrorModule module;
  private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public ErrorApiFactory(ErrorModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ErrorApiFactory create(ErrorModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    return new ErrorApiFactory(module, retrofitProvider);
  }

  public static app.user.api.UserApi provide(ErrorModule module, retrofit2.Retrofit retrofit) {
    // provideErrorApi returns retrofit.create(UserApi.class). A null would still fail here with a
    // NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideErrorApi(retrofit));
  }

  @Override
  public app.user.api.UserApi get() {
    return provide(module, retrofitProvider.get());
  }
}
