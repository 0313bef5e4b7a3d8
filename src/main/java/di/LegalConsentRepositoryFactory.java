/*
 * Supplies LegalConsentRepository instances from LegalConsentModule.createLegalConsentRepository.
 * The repository takes four inputs, each held as its own provider: the consent-version API, a
 * PollAtomLinkRepository, ApplicationStorage and a ConsentStore. get() pulls one value from each
 * provider and passes them to the static provide. provide forwards them to the module and
 * null-checks the result.
 */
package di;

/**
 * A factory providing the instance built by {@link LegalConsentModule#createLegalConsentRepository}.
 */
public final class LegalConsentRepositoryFactory implements javax.inject.Provider<app.repository.LegalConsentRepository> {
  private final LegalConsentModule module;
  private final javax.inject.Provider<app.api.LegalConsentVersionAPI> legalConsentVersionAPIProvider;
  /**
   * Despite the name atomLinkRepositoryProvider, this yields a PollAtomLinkRepository.
   */
  private final javax.inject.Provider<app.repository.PollAtomLinkRepository> atomLinkRepositoryProvider;
  private final javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider;
  /**
   * Named for legal-consent storage, but the type it supplies is ConsentStore.
   */
  private final javax.inject.Provider<app.storage.ConsentStore> legalConsentStorageProvider;

  public LegalConsentRepositoryFactory(LegalConsentModule module, javax.inject.Provider<app.api.LegalConsentVersionAPI> legalConsentVersionAPIProvider, javax.inject.Provider<app.repository.PollAtomLinkRepository> atomLinkRepositoryProvider, javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider, javax.inject.Provider<app.storage.ConsentStore> legalConsentStorageProvider) {
    this.module = module;
    this.legalConsentVersionAPIProvider = legalConsentVersionAPIProvider;
    this.atomLinkRepositoryProvider = atomLinkRepositoryProvider;
    this.applicationStorageProvider = applicationStorageProvider;
    this.legalConsentStorageProvider = legalConsentStorageProvider;
  }

  public static LegalConsentRepositoryFactory create(LegalConsentModule module, javax.inject.Provider<app.api.LegalConsentVersionAPI> legalConsentVersionAPIProvider, javax.inject.Provider<app.repository.PollAtomLinkRepository> atomLinkRepositoryProvider, javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider, javax.inject.Provider<app.storage.ConsentStore> legalConsentStorageProvider) {
    return new LegalConsentRepositoryFactory(module, legalConsentVersionAPIProvider, atomLinkRepositoryProvider, applicationStorageProvider, legalConsentStorageProvider);
  }

  public static app.repository.LegalConsentRepository provide(LegalConsentModule module, app.api.LegalConsentVersionAPI legalConsentVersionAPI, app.repository.PollAtomLinkRepository atomLinkRepository, app.storage.ApplicationStorage applicationStorage, app.storage.ConsentStore legalConsentStorage) {
    // The argument order must match createLegalConsentRepository's parameters. A null result
    // throws a NullPointerException rather than being returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createLegalConsentRepository(legalConsentVersionAPI, atomLinkRepository, applicationStorage, legalConsentStorage));
  }

  @Override
  public app.repository.LegalConsentRepository get() {
    // Java evaluates arguments left to right, so the four providers are queried in field order on
    // each get(). Any provider that throws stops the call before the module runs.
    return provide(module, legalConsentVersionAPIProvider.get(), atomLinkRepositoryProvider.get(), applicationStorageProvider.get(), legalConsentStorageProvider.get());
  }
}
