/*
 * Supplies a LockInfoStorage for injection: get() takes a Context from the held provider and
 * passes it, with the module, to the static provide(), which calls
 * DataStorageModule.provideLockInfoStorage. Since that method builds with new, each get() returns
 * a new store.
 */
package storage;

/**
 * A factory providing the instance built by {@link DataStorageModule#provideLockInfoStorage}.
 */
public final class LockInfoStorageFactory implements javax.inject.Provider<app.storage.LockInfoStorage> {
  private final DataStorageModule module;
  private final javax.inject.Provider<android.content.Context> contextProvider;

  public LockInfoStorageFactory(DataStorageModule module, javax.inject.Provider<android.content.Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static LockInfoStorageFactory create(DataStorageModule module, javax.inject.Provider<android.content.Context> contextProvider) {
    return new LockInfoStorageFactory(module, contextProvider);
  }

  public static app.storage.LockInfoStorage provide(DataStorageModule module, android.content.Context context) {
    // Dagger's check throws if the module returns null, so no null store is injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLockInfoStorage(context));
  }

  @Override
  public app.storage.LockInfoStorage get() {
    return provide(module, contextProvider.get());
  }
}
