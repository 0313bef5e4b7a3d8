/*
 * Supplies the storage package's ApplicationState for injection: get() takes a Context from the
 * held provider and passes it, with the module, to the static provide(), which calls
 * DataStorageModule.provideBookingStorage. Since that method builds with new, each get() returns a
 * new object.
 */
package storage;

/**
 * A factory providing the instance built by {@link DataStorageModule#provideBookingStorage}.
 */
public final class BookingStorageFactory implements javax.inject.Provider<storage.ApplicationState> {
  private final DataStorageModule module;
  private final javax.inject.Provider<android.content.Context> contextProvider;

  public BookingStorageFactory(DataStorageModule module, javax.inject.Provider<android.content.Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static BookingStorageFactory create(DataStorageModule module, javax.inject.Provider<android.content.Context> contextProvider) {
    return new BookingStorageFactory(module, contextProvider);
  }

  public static storage.ApplicationState provide(DataStorageModule module, android.content.Context context) {
    // Dagger's check throws if the module returns null, so no null object is injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBookingStorage(context));
  }

  @Override
  public storage.ApplicationState get() {
    return provide(module, contextProvider.get());
  }
}
