package app.di;

import i8.d_2;

import ja.z_2;

/**
 * A factory providing the instance built by {@link AppModule#provideRepository}.
 */
public final class ModuleRepositoryFactory implements h9.a_2<z_2> {
  
  /** The module. */
  private final AppModule module;
  
  /** The booking provider. */
  private final h9.a_2<ja.c_2> bookingProvider;
  
  /** The api provider. */
  private final h9.a_2<xa.a_2> apiProvider;
  
  /** The config provider. */
  private final h9.a_2<AppConfig> configProvider;
  
  /** The default provider. */
  private final h9.a_2<BookingConfig> defaultProvider;
  
  /** The gson provider. */
  private final h9.a_2<DefaultConfig> gsonProvider;

  /**
   * Instantiates a new module repository factory.
   *
   * @param module the module
   * @param bookingProvider the booking provider
   * @param apiProvider the api provider
   * @param configProvider the config provider
   * @param defaultProvider the default provider
   * @param gsonProvider the gson provider
   */
  public ModuleRepositoryFactory(AppModule module,
      h9.a_2<ja.c_2> bookingProvider,
      h9.a_2<xa.a_2> apiProvider,
      h9.a_2<AppConfig> configProvider,
      h9.a_2<BookingConfig> defaultProvider,
      h9.a_2<DefaultConfig> gsonProvider) {
    // Going by type, defaultProvider supplies a BookingConfig and gsonProvider a DefaultConfig.
    // The field names do not describe what they hold, so match providers by type when rewiring.
    this.module = module;
    this.bookingProvider = bookingProvider;
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
    this.defaultProvider = defaultProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Creates a new ModuleRepositoryFactory.
   *
   * @param module the module
   * @param bookingProvider the booking provider
   * @param apiProvider the api provider
   * @param configProvider the config provider
   * @param defaultProvider the default provider
   * @param gsonProvider the gson provider
   * @return the module repository factory
   */
  public static ModuleRepositoryFactory create(AppModule module,
      h9.a_2<ja.c_2> bookingProvider,
      h9.a_2<xa.a_2> apiProvider,
      h9.a_2<AppConfig> configProvider,
      h9.a_2<BookingConfig> defaultProvider,
      h9.a_2<DefaultConfig> gsonProvider) {
    return new ModuleRepositoryFactory(module, bookingProvider, apiProvider, configProvider, defaultProvider, gsonProvider);
  }

  /**
   * Provides the instance built by the module.
   *
   * @param module the module
   * @param booking the booking
   * @param api the api
   * @param config the config
   * @param defaults the defaults
   * @param gson the gson
   * @return the provided instance
   */
  public static z_2 provide(AppModule module, ja.c_2 booking, xa.a_2 api, AppConfig config, BookingConfig defaults, DefaultConfig gson) {
    // Argument order must match module.provideRepository: booking, api, config, defaults, gson.
    // Here defaults is a BookingConfig and gson a DefaultConfig.
    return d_2.c(module.provideRepository(booking, api, config, defaults, gson));
  }

  /**
   * Gets the provided instance.
   *
   * @return the provided instance
   */
  @Override
  public z_2 get() {
    // All five providers are resolved left to right, in argument order, before the module is
    // called. Nothing is cached, so each get() resolves all five again.
    return provide(module, bookingProvider.get(), apiProvider.get(), configProvider.get(), defaultProvider.get(), gsonProvider.get());
  }
}
