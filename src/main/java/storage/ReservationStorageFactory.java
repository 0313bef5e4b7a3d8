/*
 * Supplies a ReservationStorage for injection: get() takes a Context from the held provider and
 * passes it, with the module, to the static provide(), which calls
 * DataStorageModule.provideReservationStorage. Since that method builds with new, each get()
 * returns a separate store.
 */
package storage;

/**
 * A factory providing the instance built by {@link DataStorageModule#provideReservationStorage}.
 */
public final class ReservationStorageFactory implements javax.inject.Provider<app.storage.ReservationStorage> {
  private final DataStorageModule module;
  private final javax.inject.Provider<android.content.Context> contextProvider;

  public ReservationStorageFactory(DataStorageModule module, javax.inject.Provider<android.content.Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ReservationStorageFactory create(DataStorageModule module, javax.inject.Provider<android.content.Context> contextProvider) {
    return new ReservationStorageFactory(module, contextProvider);
  }

  public static app.storage.ReservationStorage provide(DataStorageModule module, android.content.Context context) {
    // Dagger's check throws if the module returns null, so no null store reaches the class being
    // injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideReservationStorage(context));
  }

  @Override
  public app.storage.ReservationStorage get() {
    return provide(module, contextProvider.get());
  }
}
