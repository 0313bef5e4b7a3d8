/*
 * Supplies a RegistrationStorage for injection: get() takes a Context from the held provider and
 * passes it, with the module, to the static provide(), which calls
 * DataStorageModule.provideApplicationState. Since that method builds with new, each get() returns
 * a fresh store.
 */
package storage;

/**
 * A factory providing the instance built by {@link DataStorageModule#provideApplicationState}.
 */
public final class ApplicationStateFactory implements javax.inject.Provider<app.storage.RegistrationStorage> {
  private final DataStorageModule module;
  private final javax.inject.Provider<android.content.Context> contextProvider;

  public ApplicationStateFactory(DataStorageModule module, javax.inject.Provider<android.content.Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ApplicationStateFactory create(DataStorageModule module, javax.inject.Provider<android.content.Context> contextProvider) {
    return new ApplicationStateFactory(module, contextProvider);
  }

  public static app.storage.RegistrationStorage provide(DataStorageModule module, android.content.Context context) {
    // Dagger's check throws here if the module returns null, so no null reaches the class being
    // injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideApplicationState(context));
  }

  @Override
  public app.storage.RegistrationStorage get() {
    return provide(module, contextProvider.get());
  }
}
