package app.di;


/**
 * A factory providing the instance built by {@link AppModule#provideApiConfig()}.
 */
public final class ModuleApiConfigFactory implements javax.inject.Provider<okhttp3.logging.HttpLoggingInterceptor.Logger> {
  
  /** The module. */
  private final AppModule module;
  
  /**
   * Instantiates a new module api config factory.
   *
   * @param module the module
   */
  public ModuleApiConfigFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Creates a new ModuleApiConfigFactory.
   *
   * @param module the module
   * @return the module api config factory
   */
  public static ModuleApiConfigFactory create(AppModule module) {
    return new ModuleApiConfigFactory(module);
  }

  /**
   * Provides the instance built by the module.
   *
   * @param module the module
   * @return the provided instance
   */
  public static okhttp3.logging.HttpLoggingInterceptor.Logger provide(AppModule module) {
    // The module builds this config with no inputs, and the result passes through d_2.c before
    // return.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideApiConfig());
  }

  /**
   * Gets the provided instance.
   *
   * @return the provided instance
   */
  @Override
  public okhttp3.logging.HttpLoggingInterceptor.Logger get() {
    // No caching: each call goes back to the module.
    return provide(module);
  }
}
