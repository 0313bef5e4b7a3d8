/*
 * Supplies UserRepository instances from ErrorModule.provideUserRepository. The repository takes
 * five inputs, each held as its own provider: UserApi, ApplicationStorage, ApplicationState,
 * RegistrationStorage and a PollAtomLinkRepository. get() pulls one value from each and passes
 * them to the static provide. provide forwards them to the module and null-checks the result. The
 * UserApi provider can be an ErrorApiFactory.
 */
package errors;

/**
 * A factory providing the instance built by {@link ErrorModule#provideUserRepository}.
 */
public final class UserRepositoryFactory implements javax.inject.Provider<app.user.UserRepository> {
  private final ErrorModule module;
  private final javax.inject.Provider<app.user.api.UserApi> userApiProvider;
  private final javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider;
  /**
   * ApplicationState comes from the storage package, not app.storage like the other storage
   * inputs.
   */
  private final javax.inject.Provider<storage.ApplicationState> applicationStateProvider;
  private final javax.inject.Provider<app.storage.RegistrationStorage> registrationStorageProvider;
  private final javax.inject.Provider<app.repository.PollAtomLinkRepository> pollAtomLinkRepositoryProvider;

  public UserRepositoryFactory(ErrorModule module, javax.inject.Provider<app.user.api.UserApi> userApiProvider, javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider, javax.inject.Provider<storage.ApplicationState> applicationStateProvider, javax.inject.Provider<app.storage.RegistrationStorage> registrationStorageProvider, javax.inject.Provider<app.repository.PollAtomLinkRepository> pollAtomLinkRepositoryProvider) {
    this.module = module;
    this.userApiProvider = userApiProvider;
    this.applicationStorageProvider = applicationStorageProvider;
    this.applicationStateProvider = applicationStateProvider;
    this.registrationStorageProvider = registrationStorageProvider;
    this.pollAtomLinkRepositoryProvider = pollAtomLinkRepositoryProvider;
  }

  public static UserRepositoryFactory create(ErrorModule module, javax.inject.Provider<app.user.api.UserApi> userApiProvider, javax.inject.Provider<app.storage.ApplicationStorage> applicationStorageProvider, javax.inject.Provider<storage.ApplicationState> applicationStateProvider, javax.inject.Provider<app.storage.RegistrationStorage> registrationStorageProvider, javax.inject.Provider<app.repository.PollAtomLinkRepository> pollAtomLinkRepositoryProvider) {
    return new UserRepositoryFactory(module, userApiProvider, applicationStorageProvider, applicationStateProvider, registrationStorageProvider, pollAtomLinkRepositoryProvider);
  }

  public static app.user.UserRepository provide(ErrorModule module, app.user.api.UserApi userApi, app.storage.ApplicationStorage applicationStorage, storage.ApplicationState applicationState, app.storage.RegistrationStorage registrationStorage, app.repository.PollAtomLinkRepository pollAtomLinkRepository) {
    // The argument order must match provideUserRepository, which passes the values on in the same
    // order. A null return throws a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUserRepository(userApi, applicationStorage, applicationState, registrationStorage, pollAtomLinkRepository));
  }

  @Override
  public app.user.UserRepository get() {
    // The five providers are queried left to right on every call. If one throws, those after it
    // are not asked and no repository is built.
    return provide(module, userApiProvider.get(), applicationStorageProvider.get(), applicationStateProvider.get(), registrationStorageProvider.get(), pollAtomLinkRepositoryProvider.get());
  }
}
