package keyaccess;

/**
 * A factory providing the instance built by {@link KeyModule#provideKeyManager}.
 */
public final class KeyManagerFactory implements javax.inject.Provider<events.DefaultEventBus> {
  private final KeyModule module;
  private final javax.inject.Provider<android.content.Context> contextProvider;
  private final javax.inject.Provider<app.storage.ReservationStorage> reservationStorageProvider;
  private final javax.inject.Provider<app.storage.AssignmentStorage> assignmentStorageProvider;
  private final javax.inject.Provider<app.ble.BleScanner> mainListenerProvider;

  public KeyManagerFactory(KeyModule module, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<app.storage.ReservationStorage> reservationStorageProvider, javax.inject.Provider<app.storage.AssignmentStorage> assignmentStorageProvider, javax.inject.Provider<app.ble.BleScanner> mainListenerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.reservationStorageProvider = reservationStorageProvider;
    this.assignmentStorageProvider = assignmentStorageProvider;
    this.mainListenerProvider = mainListenerProvider;
  }

  public static KeyManagerFactory create(KeyModule module, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<app.storage.ReservationStorage> reservationStorageProvider, javax.inject.Provider<app.storage.AssignmentStorage> assignmentStorageProvider, javax.inject.Provider<app.ble.BleScanner> mainListenerProvider) {
    return new KeyManagerFactory(module, contextProvider, reservationStorageProvider, assignmentStorageProvider, mainListenerProvider);
  }

  public static events.DefaultEventBus provide(KeyModule module, android.content.Context context, app.storage.ReservationStorage reservationStorage, app.storage.AssignmentStorage assignmentStorage, app.ble.BleScanner mainListener) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideKeyManager(context, reservationStorage, assignmentStorage, mainListener));
  }

  @Override
  public events.DefaultEventBus get() {
    return provide(module, contextProvider.get(), reservationStorageProvider.get(), assignmentStorageProvider.get(), mainListenerProvider.get());
  }
}
