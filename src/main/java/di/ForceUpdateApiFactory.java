/*
 * Supplies ForceUpdateAPI instances by delegating to ForceUpdateModule.createForceUpdateAPI. get()
 * asks retrofitProvider for a Retrofit and passes it, with the module, to the static provide.
 * provide then checks the module's result for null.
 */
package di;

/**
 * A factory providing the instance built by {@link ForceUpdateModule#createForceUpdateAPI}.
 */
public final class ForceUpdateApiFactory implements javax.inject.Provider<app.api.ForceUpdateAPI> {
  private final ForceUpdateModule module;
  private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public ForceUpdateApiFactory(ForceUpdateModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ForceUpdateApiFactory create(ForceUpdateModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    return new ForceUpdateApiFactory(module, retrofitProvider);
  }

  public static app.api.ForceUpdateAPI provide(ForceUpdateModule module, retrofit2.Retrofit retrofit) {
    // checkNotNullFromProvides fails with a NullPointerException if createForceUpdateAPI returns
    // null, and otherwise returns the value unchanged.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createForceUpdateAPI(retrofit));
  }

  @Override
  public app.api.ForceUpdateAPI get() {
    // Nothing is cached here, so every get() calls the module again with whatever Retrofit the
    // provider returns.
    return provide(module, retrofitProvider.get());
  }
}
