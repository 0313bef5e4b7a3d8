/*
 * Supplies ForceUpdateRepository instances from ForceUpdateModule.createForceUpdateRepository. The
 * repository's only input is a ForceUpdateAPI from forceUpdateAPIProvider. Data flows get(), then
 * the API provider, then the static provide, then the module, then a null check.
 */
package di;

/**
 * A factory providing the instance built by {@link ForceUpdateModule#createForceUpdateRepository}.
 */
public final class ForceUpdateRepositoryFactory implements javax.inject.Provider<app.repository.ForceUpdateRepository> {
  private final ForceUpdateModule module;
  private final javax.inject.Provider<app.api.ForceUpdateAPI> forceUpdateAPIProvider;

  public ForceUpdateRepositoryFactory(ForceUpdateModule module, javax.inject.Provider<app.api.ForceUpdateAPI> forceUpdateAPIProvider) {
    this.module = module;
    this.forceUpdateAPIProvider = forceUpdateAPIProvider;
  }

  public static ForceUpdateRepositoryFactory create(ForceUpdateModule module, javax.inject.Provider<app.api.ForceUpdateAPI> forceUpdateAPIProvider) {
    return new ForceUpdateRepositoryFactory(module, forceUpdateAPIProvider);
  }

  public static app.repository.ForceUpdateRepository provide(ForceUpdateModule module, app.api.ForceUpdateAPI forceUpdateAPI) {
    // A null from the module method becomes a NullPointerException here, not a null repository.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createForceUpdateRepository(forceUpdateAPI));
  }

  @Override
  public app.repository.ForceUpdateRepository get() {
    // The API provider is asked on every call, so the API instance used depends on how that
    // provider is scoped.
    return provide(module, forceUpdateAPIProvider.get());
  }
}
