package app.di;


/**
 * A factory providing the instance built by {@link AppModule#provideApi(okhttp3.logging.HttpLoggingInterceptor.Logger)}.
 */
public final class ModuleApiFactory implements javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor> {
  
  /** The module. */
  private final AppModule module;
  
  /** The api config provider. */
  private final javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor.Logger> apiConfigProvider;

  /**
   * Instantiates a new module api factory.
   *
   * @param module the module
   * @param apiConfigProvider the api config provider
   */
  public ModuleApiFactory(AppModule module, javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor.Logger> apiConfigProvider) {
    this.module = module;
    this.apiConfigProvider = apiConfigProvider;
  }

  /**
   * Creates a new ModuleApiFactory.
   *
   * @param module the module
   * @param apiConfigProvider the api config provider
   * @return the module api factory
   */
  public static ModuleApiFactory create(AppModule module, javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor.Logger> apiConfigProvider) {
    return new ModuleApiFactory(module, apiConfigProvider);
  }

  /**
   * Provides the instance built by the module.
   *
   * @param module the module
   * @param apiConfig the api config
   * @return the provided instance
   */
  public static okhttp3.logging.HttpLoggingInterceptor provide(AppModule module, okhttp3.logging.HttpLoggingInterceptor.Logger apiConfig) {
    // The instance is built from an okhttp3.logging.HttpLoggingInterceptor.Logger, the type ModuleApiConfigFactory produces. The
    // result passes through d_2.c.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideApi(apiConfig));
  }

  /**
   * Gets the provided instance.
   *
   * @return the provided instance
   */
  @Override
  public okhttp3.logging.HttpLoggingInterceptor get() {
    // The config is resolved from apiConfigProvider before the module is called. Nothing is
    // cached, so every get() repeats both steps.
    return provide(module, apiConfigProvider.get());
  }
}
