/*
 * Supplies a LockInfoStorage for injection through DataStorageModule.provideApplicationStorage:
 * get() takes a Context from the held provider and passes it, with the module, to the static
 * provide(). LockInfoStorageFactory yields the same type through provideLockInfoStorage, and both
 * module methods construct it the same way.
 */
package storage;

/**
 * A factory providing the instance built by {@link DataStorageModule#provideApplicationStorage}.
 */
public final class ApplicationStorageFactory implements javax.inject.Provider<app.storage.LockInfoStorage> {
  private final DataStorageModule module;
  private final javax.inject.Provider<android.content.Context> contextProvider;

  public ApplicationStorageFactory(DataStorageModule module, javax.inject.Provider<android.content.Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ApplicationStorageFactory create(DataStorageModule module, javax.inject.Provider<android.content.Context> contextProvider) {
    return new ApplicationStorageFactory(module, contextProvider);
  }

  public static app.storage.LockInfoStorage provide(DataStorageModule module, android.content.Context context) {
    // Dagger's check throws if the module returns null, so injection fails here instead of passing
    // a null store on.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideApplicationStorage(context));
  }

  @Override
  public app.storage.LockInfoStorage get() {
    return provide(module, contextProvider.get());
  }
}
