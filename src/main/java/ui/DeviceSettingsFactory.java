/*
 * Supplies a DeviceSettings for injection: get() forwards to the static provide(), which calls
 * UiModule.provideDeviceSettings. That method needs no Context and builds with new, so each get()
 * returns a new instance.
 */
package ui;

/**
 * A factory providing the instance built by {@link UiModule#provideDeviceSettings}.
 */
public final class DeviceSettingsFactory implements javax.inject.Provider<ui.DeviceSettings> {
  private final UiModule module;

  public DeviceSettingsFactory(UiModule module) {
    this.module = module;
  }

  public static DeviceSettingsFactory create(UiModule module) {
    return new DeviceSettingsFactory(module);
  }

  public static ui.DeviceSettings provide(UiModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDeviceSettings());
  }

  @Override
  public ui.DeviceSettings get() {
    return provide(module);
  }
}
