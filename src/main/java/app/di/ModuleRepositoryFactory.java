package app.di;



/**
 * A factory providing the instance built by {@link AppModule#provideRepository}.
 */
public final class ModuleRepositoryFactory implements javax.inject.Provider<okhttp3.OkHttpClient> {
  
  /** The module. */
  private final AppModule module;
  
  /** The booking provider. */
  private final javax.inject.Provider<okhttp3.Cache> bookingProvider;
  
  /** The api provider. */
  private final javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> apiProvider;
  
  /** The config provider. */
  private final javax.inject.Provider<AppConfig> configProvider;
  
  /** The default provider. */
  private final javax.inject.Provider<BookingConfig> defaultProvider;
  
  /** The gson provider. */
  private final javax.inject.Provider<DefaultConfig> gsonProvider;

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
      javax.inject.Provider<okhttp3.Cache> bookingProvider,
      javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> apiProvider,
      javax.inject.Provider<AppConfig> configProvider,
      javax.inject.Provider<BookingConfig> defaultProvider,
      javax.inject.Provider<DefaultConfig> gsonProvider) {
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
      javax.inject.Provider<okhttp3.Cache> bookingProvider,
      javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> apiProvider,
      javax.inject.Provider<AppConfig> configProvider,
      javax.inject.Provider<BookingConfig> defaultProvider,
      javax.inject.Provider<DefaultConfig> gsonProvider) {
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
  public static okhttp3.OkHttpClient provide(AppModule module, okhttp3.Cache booking, okhttp3.logging.HttpLoggingInterceptor api, AppConfig config, BookingConfig defaults, DefaultConfig gson) {
    // Argument order must match module.provideRepository: booking, api, config, defaults, gson.
    // Here defaults is a BookingConfig and gson a DefaultConfig.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRepository(booking, api, config, defaults, gson));
  }

  /**
   * Gets the provided instance.
   *
   * @return the provided instance
   */
  @Override
  public okhttp3.OkHttpClient get() {
    // All five providers are resolved left to right, in argument order, before the module is
    // called. Nothing is cached, so each get() resolves all five again.
    return provide(module, bookingProvider.get(), apiProvider.get(), configProvider.get(), defaultProvider.get(), gsonProvider.get());
  }
}
