/*
 * Supplies LockInfoRepository instances from LockInfoModule.createLockInfoRepository. The
 * repository takes three inputs: a LockInfoAPI, a PollAtomLinkRepository and ApplicationStorage.
 * get() pulls each from its provider, and the static provide forwards them to the module before
 * null-checking the result.
 */
package di;

/**
 * A factory providing the instance built by {@link LockInfoModule#createLockInfoRepository}.
 */
public final class LockInfoRepositoryFactory implements javax.inject.Provider<app.repository.LockInfoRepository> {
  private final LockInfoModule module;
  private final javax.inject.Provider<app.api.LockInfoAPI> lockInfoAPIProvider;
  /**
   * The name says atomLink, but this supplies a PollAtomLinkRepository, the same type used by the
   * legal consent factory.
   */
  private final javax.inject.Provider<app.repository.PollAtomLinkRepository> atomLinkRepositoryProvider;
  private final javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider;

  public LockInfoRepositoryFactory(LockInfoModule module, javax.inject.Provider<app.api.LockInfoAPI> lockInfoAPIProvider, javax.inject.Provider<app.repository.PollAtomLinkRepository> atomLinkRepositoryProvider, javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider) {
    this.module = module;
    this.lockInfoAPIProvider = lockInfoAPIProvider;
    this.atomLinkRepositoryProvider = atomLinkRepositoryProvider;
    this.applicationStorageProvider = applicationStorageProvider;
  }

  public static LockInfoRepositoryFactory create(LockInfoModule module, javax.inject.Provider<app.api.LockInfoAPI> lockInfoAPIProvider, javax.inject.Provider<app.repository.PollAtomLinkRepository> atomLinkRepositoryProvider, javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider) {
    return new LockInfoRepositoryFactory(module, lockInfoAPIProvider, atomLinkRepositoryProvider, applicationStorageProvider);
  }

  public static app.repository.LockInfoRepository provide(LockInfoModule module, app.api.LockInfoAPI lockInfoAPI, app.repository.PollAtomLinkRepository atomLinkRepository, app.storage.ApplicationStorage applicationStorage) {
    // The parameter order must match createLockInfoRepository. A null result throws a
    // NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createLockInfoRepository(lockInfoAPI, atomLinkRepository, applicationStorage));
  }

  @Override
  public app.repository.LockInfoRepository get() {
    // The providers are queried left to right on every call. If the API provider throws, the other
    // two are never asked.
    return provide(module, lockInfoAPIProvider.get(), atomLinkRepositoryProvider.get(), applicationStorageProvider.get());
  }
}
