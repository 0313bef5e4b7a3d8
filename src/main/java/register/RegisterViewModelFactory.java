/*
 * Builds RegisterViewModel objects on demand. The factory holds one provider per constructor
 * argument. Each get() pulls a value from all three providers and passes them to the static
 * newInstance, which calls the constructor. The constructor and create store the same three
 * providers, so either one can wire the factory.
 */
package register;

/**
 * Creates {@link viewmodel.RegisterViewModel} from its constructor inputs; a new instance on every get().
 */
public final class RegisterViewModelFactory implements javax.inject.Provider<viewmodel.RegisterViewModel> {
  /**
   * These are kept as providers rather than values, so each get() receives a fresh or a shared
   * instance, as the supplied provider decides.
   */
  private final javax.inject.Provider<app.repository.LegalConsentRepository> legalConsentRepositoryProvider;
  private final javax.inject.Provider<app.user.UserRepository> userRepositoryProvider;
  private final javax.inject.Provider<ui.DeviceSettings> deviceSettingsProvider;

  public RegisterViewModelFactory(javax.inject.Provider<app.repository.LegalConsentRepository> legalConsentRepositoryProvider, javax.inject.Provider<app.user.UserRepository> userRepositoryProvider, javax.inject.Provider<ui.DeviceSettings> deviceSettingsProvider) {
    this.legalConsentRepositoryProvider = legalConsentRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.deviceSettingsProvider = deviceSettingsProvider;
  }

  public static RegisterViewModelFactory create(javax.inject.Provider<app.repository.LegalConsentRepository> legalConsentRepositoryProvider, javax.inject.Provider<app.user.UserRepository> userRepositoryProvider, javax.inject.Provider<ui.DeviceSettings> deviceSettingsProvider) {
    return new RegisterViewModelFactory(legalConsentRepositoryProvider, userRepositoryProvider, deviceSettingsProvider);
  }

  public static viewmodel.RegisterViewModel newInstance(app.repository.LegalConsentRepository legalConsentRepository, app.user.UserRepository userRepository, ui.DeviceSettings deviceSettings) {
    return new viewmodel.RegisterViewModel(legalConsentRepository, userRepository, deviceSettings);
  }

  @Override
  public viewmodel.RegisterViewModel get() {
    // The providers are asked in argument order: legal consent, then user, then device settings.
    // If any one of them throws, the exception leaves get() and no view model is built.
    return newInstance(legalConsentRepositoryProvider.get(), userRepositoryProvider.get(), deviceSettingsProvider.get());
  }
}
