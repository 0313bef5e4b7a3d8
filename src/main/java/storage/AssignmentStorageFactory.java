/*
 * Supplies an AssignmentStorage for injection: get() takes a Context from the held provider and
 * passes it, with the module, to the static provide(), which calls
 * DataStorageModule.provideAssignmentStorage. Since that method builds with new, every get()
 * returns a separate store.
 */
package storage;

/**
 * A factory providing the instance built by {@link DataStorageModule#provideAssignmentStorage}.
 */
public final class AssignmentStorageFactory implements javax.inject.Provider<app.storage.AssignmentStorage> {
  private final DataStorageModule module;
  private final javax.inject.Provider<android.content.Context> contextProvider;

  public AssignmentStorageFactory(DataStorageModule module, javax.inject.Provider<android.content.Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AssignmentStorageFactory create(DataStorageModule module, javax.inject.Provider<android.content.Context> contextProvider) {
    return new AssignmentStorageFactory(module, contextProvider);
  }

  public static app.storage.AssignmentStorage provide(DataStorageModule module, android.content.Context context) {
    // Dagger's check throws if the module returns null, so injection fails here instead of handing
    // a null store on.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAssignmentStorage(context));
  }

  @Override
  public app.storage.AssignmentStorage get() {
    return provide(module, contextProvider.get());
  }
}
