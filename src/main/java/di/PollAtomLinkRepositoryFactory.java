/*
 * Supplies PollAtomLinkRepository instances from PollAtomLinkModule.createPollAtomLinkRepository,
 * given a PollAtomLinkAPI and ApplicationStorage. This repository type is itself an input to the
 * lock info, legal consent and user repository factories. get() pulls both inputs and forwards
 * them through the static provide.
 */
package di;

/**
 * A factory providing the instance built by {@link PollAtomLinkModule#createPollAtomLinkRepository}.
 */
public final class PollAtomLinkRepositoryFactory implements javax.inject.Provider<app.repository.PollAtomLinkRepository> {
  private final PollAtomLinkModule module;
  private final javax.inject.Provider<app.api.PollAtomLinkAPI> pollAtomLinkAPIProvider;
  private final javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider;

  public PollAtomLinkRepositoryFactory(PollAtomLinkModule module, javax.inject.Provider<app.api.PollAtomLinkAPI> pollAtomLinkAPIProvider, javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider) {
    this.module = module;
    this.pollAtomLinkAPIProvider = pollAtomLinkAPIProvider;
    this.applicationStorageProvider = applicationStorageProvider;
  }

  public static PollAtomLinkRepositoryFactory create(PollAtomLinkModule module, javax.inject.Provider<app.api.PollAtomLinkAPI> pollAtomLinkAPIProvider, javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider) {
    return new PollAtomLinkRepositoryFactory(module, pollAtomLinkAPIProvider, applicationStorageProvider);
  }

  public static app.repository.PollAtomLinkRepository provide(PollAtomLinkModule module, app.api.PollAtomLinkAPI pollAtomLinkAPI, app.storage.ApplicationStorage applicationStorage) {
    // A null result throws a NullPointerException. The argument order follows
    // createPollAtomLinkRepository.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createPollAtomLinkRepository(pollAtomLinkAPI, applicationStorage));
  }

  @Override
  public app.repository.PollAtomLinkRepository get() {
    // The API provider is queried before the storage provider on every call.
    return provide(module, pollAtomLinkAPIProvider.get(), applicationStorageProvider.get());
  }
}
