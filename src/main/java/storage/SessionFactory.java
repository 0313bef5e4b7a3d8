/*
 * Supplies an ApplicationStorage for injection: get() takes a Context from the held provider and
 * passes it, with the module, to the static provide(), which calls
 * DataStorageModule.provideSession. Since that method builds with new, each get() returns a
 * separate store.
 */
package storage;

/**
 * A factory providing the instance built by {@link DataStorageModule#provideSession}.
 */
public final class SessionFactory implements javax.inject.Provider<app.storage.ApplicationStorage> {
  private final DataStorageModule module;
  private final javax.inject.Provider<android.content.Context> contextProvider;

  public SessionFactory(DataStorageModule module, javax.inject.Provider<android.content.Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SessionFactory create(DataStorageModule module, javax.inject.Provider<android.content.Context> contextProvider) {
    return new SessionFactory(module, contextProvider);
  }

  public static app.storage.ApplicationStorage provide(DataStorageModule module, android.content.Context context) {
    // Dagger's check throws if the module returns null, so no null store is injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSession(context));
  }

  @Override
  public app.storage.ApplicationStorage get() {
    return provide(module, contextProvider.get());
  }
}
