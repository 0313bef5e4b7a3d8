/*
 * Supplies a MobileKeyStorage for injection: get() takes a Context from the held provider and
 * passes it, with the module, to the static provide(), which calls
 * DataStorageModule.providePersonalization. Since that method builds with new, each get() returns
 * a separate object.
 */
package storage;

/**
 * A factory providing the instance built by {@link DataStorageModule#providePersonalization}.
 */
public final class PersonalizationFactory implements javax.inject.Provider<app.ble.MobileKeyStorage> {
  private final DataStorageModule module;
  private final javax.inject.Provider<android.content.Context> contextProvider;

  public PersonalizationFactory(DataStorageModule module, javax.inject.Provider<android.content.Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PersonalizationFactory create(DataStorageModule module, javax.inject.Provider<android.content.Context> contextProvider) {
    return new PersonalizationFactory(module, contextProvider);
  }

  public static app.ble.MobileKeyStorage provide(DataStorageModule module, android.content.Context context) {
    // Dagger's check throws if the module returns null, so no null object is injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePersonalization(context));
  }

  @Override
  public app.ble.MobileKeyStorage get() {
    return provide(module, contextProvider.get());
  }
}
