/*
 * Supplies LegalConsentVersionAPI instances by handing a Retrofit from retrofitProvider to
 * LegalConsentModule.createLegalConsentVersionAPI. The static provide does the call and a null
 * check, and get() feeds it a fresh provider value each time.
 */
package di;

/**
 * A factory providing the instance built by {@link LegalConsentModule#createLegalConsentVersionAPI}.
 */
public final class LegalConsentVersionApiFactory implements javax.inject.Provider<app.api.LegalConsentVersionAPI> {
  private final LegalConsentModule module;
  private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public LegalConsentVersionApiFactory(LegalConsentModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static LegalConsentVersionApiFactory create(LegalConsentModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    return new LegalConsentVersionApiFactory(module, retrofitProvider);
  }

  public static app.api.LegalConsentVersionAPI provide(LegalConsentModule module, retrofit2.Retrofit retrofit) {
    // A null from the module fails here with a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createLegalConsentVersionAPI(retrofit));
  }

  @Override
  public app.api.LegalConsentVersionAPI get() {
    // No caching: each get() calls the module again.
    return provide(module, retrofitProvider.get());
  }
}
