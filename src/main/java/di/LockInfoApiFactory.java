/*
 * Supplies LockInfoAPI instances from LockInfoModule.createLockInfoAPI, given a Retrofit taken
 * from retrofitProvider. get() calls the static provide, which forwards to the module and
 * null-checks the result.
 */
package di;

/**
 * A factory providing the instance built by {@link LockInfoModule#createLockInfoAPI}.
 */
public final class LockInfoApiFactory implements javax.inject.Provider<app.api.LockInfoAPI> {
  private final LockInfoModule module;
  private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public LockInfoApiFactory(LockInfoModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static LockInfoApiFactory create(LockInfoModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    return new LockInfoApiFactory(module, retrofitProvider);
  }

  public static app.api.LockInfoAPI provide(LockInfoModule module, retrofit2.Retrofit retrofit) {
    // A null return from createLockInfoAPI becomes a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createLockInfoAPI(retrofit));
  }

  @Override
  public app.api.LockInfoAPI get() {
    // The Retrofit provider is asked again on every call.
    return provide(module, retrofitProvider.get());
  }
}
