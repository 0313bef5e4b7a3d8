/*
 * Supplies a ConsentStore for injection: get() takes a Context from the held provider and passes
 * it, with the module, to the static provide(), which calls DataStorageModule.provideConsentStore.
 * Since that method builds with new, each get() returns a separate store.
 */
package storage;

/**
 * A factory providing the instance built by {@link DataStorageModule#provideConsentStore}.
 */
public final class ConsentStoreFactory implements javax.inject.Provider<app.storage.ConsentStore> {
  private final DataStorageModule module;
  private final javax.inject.Provider<android.content.Context> contextProvider;

  public ConsentStoreFactory(DataStorageModule module, javax.inject.Provider<android.content.Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ConsentStoreFactory create(DataStorageModule module, javax.inject.Provider<android.content.Context> contextProvider) {
    return new ConsentStoreFactory(module, contextProvider);
  }

  public static app.storage.ConsentStore provide(DataStorageModule module, android.content.Context context) {
    // Dagger's check throws if the module returns null, so no null store is injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideConsentStore(context));
  }

  @Override
  public app.storage.ConsentStore get() {
    return provide(module, contextProvider.get());
  }
}
