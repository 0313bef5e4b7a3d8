package keyaccess;

/**
 * A factory providing the instance built by {@link KeyModule#provideMainListener}.
 */
public final class MainListenerFactory implements javax.inject.Provider<app.ble.BleScanner> {
  private final KeyModule module;
  private final javax.inject.Provider<android.content.Context> contextProvider;

  public MainListenerFactory(KeyModule module, javax.inject.Provider<android.content.Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static MainListenerFactory create(KeyModule module, javax.inject.Provider<android.content.Context> contextProvider) {
    return new MainListenerFactory(module, contextProvider);
  }

  public static app.ble.BleScanner provide(KeyModule module, android.content.Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMainListener(context));
  }

  @Override
  public app.ble.BleScanner get() {
    return provide(module, contextProvider.get());
  }
}
