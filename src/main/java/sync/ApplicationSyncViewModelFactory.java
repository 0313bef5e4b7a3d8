/*
 * Builds an ApplicationSyncViewModel from four dependencies: the legal consent, lock info and
 * force update repositories, plus the lock info storage. The factory holds one provider for each
 * and resolves all four on every get(). newInstance is the single place that calls the
 * constructor, and get() routes through it.
 */
package sync;

/**
 * Creates {@link sync.ApplicationSyncViewModel} from its constructor inputs; a new instance on every get().
 */
public final class ApplicationSyncViewModelFactory implements javax.inject.Provider<sync.ApplicationSyncViewModel> {
  private final javax.inject.Provider<app.repository.LegalConsentRepository> legalConsentRepositoryProvider;
  private final javax.inject.Provider<app.repository.LockInfoRepository> lockInfoRepositoryProvider;
  private final javax.inject.Provider<app.repository.ForceUpdateRepository> forceUpdateRepositoryProvider;
  private final javax.inject.Provider<app.storage.LockInfoStorage> lockInfoStorageProvider;

  /**
   * Only the providers are stored, not their values, so no dependency is created until get() runs,
   * and each get() may receive new objects if a provider is unscoped.
   */
  public ApplicationSyncViewModelFactory(javax.inject.Provider<app.repository.LegalConsentRepository> legalConsentRepositoryProvider, javax.inject.Provider<app.repository.LockInfoRepository> lockInfoRepositoryProvider, javax.inject.Provider<app.repository.ForceUpdateRepository> forceUpdateRepositoryProvider, javax.inject.Provider<app.storage.LockInfoStorage> lockInfoStorageProvider) {
    this.legalConsentRepositoryProvider = legalConsentRepositoryProvider;
    this.lockInfoRepositoryProvider = lockInfoRepositoryProvider;
    this.forceUpdateRepositoryProvider = forceUpdateRepositoryProvider;
    this.lockInfoStorageProvider = lockInfoStorageProvider;
  }

  public static ApplicationSyncViewModelFactory create(javax.inject.Provider<app.repository.LegalConsentRepository> legalConsentRepositoryProvider, javax.inject.Provider<app.repository.LockInfoRepository> lockInfoRepositoryProvider, javax.inject.Provider<app.repository.ForceUpdateRepository> forceUpdateRepositoryProvider, javax.inject.Provider<app.storage.LockInfoStorage> lockInfoStorageProvider) {
    return new ApplicationSyncViewModelFactory(legalConsentRepositoryProvider, lockInfoRepositoryProvider, forceUpdateRepositoryProvider, lockInfoStorageProvider);
  }

  /**
   * Takes already-resolved dependencies, so a caller that has them can build the view model
   * without providers. The argument order must match the constructor: legal consent, lock info,
   * force update, then storage.
   */
  public static sync.ApplicationSyncViewModel newInstance(app.repository.LegalConsentRepository legalConsentRepository, app.repository.LockInfoRepository lockInfoRepository, app.repository.ForceUpdateRepository forceUpdateRepository, app.storage.LockInfoStorage lockInfoStorage) {
    return new sync.ApplicationSyncViewModel(legalConsentRepository, lockInfoRepository, forceUpdateRepository, lockInfoStorage);
  }

  @Override
  public sync.ApplicationSyncViewModel get() {
    // All four providers are called on every invocation, so each view model gets whatever the
    // providers hand out at that moment, and nothing is cached between calls.
    return newInstance(legalConsentRepositoryProvider.get(), lockInfoRepositoryProvider.get(), forceUpdateRepositoryProvider.get(), lockInfoStorageProvider.get());
  }
}
