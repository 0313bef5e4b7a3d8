/*
 * Builds an app.developer.DeveloperInfoViewModel around a NetworkChecker taken from a provider.
 * get() asks networkCheckerProvider for a checker and hands it to the static newInstance. Callers
 * that already have a checker can use newInstance directly. create only wraps the constructor.
 */
package developer;

/**
 * Creates {@link app.developer.DeveloperInfoViewModel} from its constructor inputs; a new instance on every get().
 */
public final class DeveloperInfoViewModelFactory implements javax.inject.Provider<app.developer.DeveloperInfoViewModel> {
  private final javax.inject.Provider<app.ui2.NetworkChecker> networkCheckerProvider;

  public DeveloperInfoViewModelFactory(javax.inject.Provider<app.ui2.NetworkChecker> networkCheckerProvider) {
    this.networkCheckerProvider = networkCheckerProvider;
  }

  public static DeveloperInfoViewModelFactory create(javax.inject.Provider<app.ui2.NetworkChecker> networkCheckerProvider) {
    return new DeveloperInfoViewModelFactory(networkCheckerProvider);
  }

  public static app.developer.DeveloperInfoViewModel newInstance(app.ui2.NetworkChecker networkChecker) {
    return new app.developer.DeveloperInfoViewModel(networkChecker);
  }

  @Override
  public app.developer.DeveloperInfoViewModel get() {
    // Each call asks the provider again and always constructs a new view model.
    return newInstance(networkCheckerProvider.get());
  }
}
